/*
 * Builds a themed dialog from one fixed layout. A Builder collects the title, icon, message or
 * custom view, up to two buttons and an optional list, and create() inflates the layout, fills
 * each part that was set and hides the rest. Clicks reach the caller through small listener
 * classes that hold the builder and the dialog and read the builder's listener field only at click
 * time, so reusing a builder after create() changes what an earlier dialog calls. No click path
 * here dismisses the dialog; the caller's listener receives it and must dismiss it itself.
 */
package com.jy510.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jy510.house.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonDialog extends Dialog {

	/**
	 * The theme is passed straight to Dialog; create() always uses R.style.Dialog.
	 */
	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private String title;
		private View contentView;
		private String message;
		private String positiveText;
		private String negativeText;
		private Context context;
		private Integer iconRes;
		/**
		 * These three listeners are package-visible because the separate click classes read them
		 * from the builder when a click happens.
		 */
		android.content.DialogInterface.OnClickListener positiveListener;
		android.content.DialogInterface.OnClickListener negativeListener;
		android.content.DialogInterface.OnClickListener itemListener;
		/**
		 * Plain item labels; create() wraps each one in a one-entry map and shows it in the
		 * dialog's list.
		 */
		private String[] items;
		/**
		 * Data, row layout and key-to-view mappings for a SimpleAdapter; the list only appears
		 * when all four are non-null.
		 */
		private List<HashMap<String, Object>> listData;
		private Integer listLayout;
		private String[] listFrom;
		private int[] listTo;
		/**
		 * Starts true, matching Dialog's default, so create() only touches the dialog when this is
		 * false.
		 */
		private boolean cancelable = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setIconRes(Integer resId) {
			this.iconRes = resId;
			return this;
		}

		/**
		 * Each click on a row calls the listener with the dialog and the row position as its which
		 * argument.
		 */
		public Builder setItems(String[] items,
				DialogInterface.OnClickListener listener) {
			this.itemListener = listener;
			this.items = items;
			return this;
		}

		public Builder setPositiveButton(String positiveText,
				android.content.DialogInterface.OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeText,
				android.content.DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		@SuppressLint("InflateParams")
		public CommonDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CommonDialog dialog = new CommonDialog(context,R.style.Dialog);
						
			View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) layout.findViewById(R.id.view_dialog_title))
					.setText(title);
			// set the confirm button
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveText);
				// A button with text but no listener is shown yet does nothing when pressed.
				if (positiveListener != null) {
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new PositiveClickListener(this,
									dialog));
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			// set the cancel button
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeText);
				if (negativeListener != null) {
					((Button) layout.findViewById(R.id.negativeButton))
							.setOnClickListener(new NegativeClickListener(this,
									dialog));
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButton)
						.setVisibility(View.GONE);
			}
			// set the bottom view visibility according the buttons
			if (positiveText == null && negativeText == null) {
				// The bottom bar is hidden only when both buttons are absent; with one button it
				// stays.
				layout.findViewById(R.id.dialog_bottom).setVisibility(
						View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.content))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(
						contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
			} else {
				// Reached with neither a message nor a custom view; when both are set, the message
				// is shown and the view is never added.
				layout.findViewById(R.id.content).setVisibility(View.GONE);
			}
			// set the icon
			if (iconRes != null) {
				((ImageView) layout.findViewById(R.id.view_dialog_ico))
						.setImageResource(iconRes);
			} else {
				layout.findViewById(R.id.view_dialog_ico).setVisibility(
						View.GONE);
			}
			// set the list View In dialog
			if (listData != null && listLayout != null && listFrom != null && listTo != null) {
				ListView lv = (ListView) layout
						.findViewById(R.id.dialog_listview);
				lv.setVisibility(View.VISIBLE);
				lv.setAdapter(new SimpleAdapter(layout.getContext(), listData,listLayout,listFrom, listTo));
				if (itemListener != null) {
					lv.setOnItemClickListener(new ItemClickListener(this,
							dialog));
				}
			}
			// set the listView In dialog with String[]
			if (items != null) {
				// When listData is also set, this adapter replaces the earlier one, since both use
				// the same ListView.
				List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
				for (int i = 0; i < items.length; i++) {
					HashMap<String, Object> item = new HashMap<String, Object>();
					// Every row uses the single key "key", which the adapter binds to
					// txtDialogName in item_dialog, so a label "A" fills that TextView.
					item.put("key", items[i]);
					list.add(item);
				}
				ListView lv = (ListView) layout
						.findViewById(R.id.dialog_listview);
				lv.setVisibility(View.VISIBLE);
				lv.setAdapter(new SimpleAdapter(layout.getContext(), list,
						R.layout.item_dialog, new String[] { "key" },
						new int[] { R.id.txtDialogName }));
				// The listener receives the tapped row's index, which is also the label's index in
				// items.
				if (itemListener != null) {
					lv.setOnItemClickListener(new SimpleItemClickListener(this,
							dialog));
				}
			}
			// if set the cancelable property
			if (!cancelable) {
				dialog.setCancelable(cancelable);
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
