/*
 * Full-screen popup that lists a fixed array of strings and marks one row as selected. The
 * constructor inflates the layout, wires ArrayItemClickListener for row taps and
 * ArrayDismissListener on the outer layout. A tap records the index, reports the string through
 * OnArrayValueSelectedListener and redraws. Both setSelectedIndex and the item listener update the
 * popup's selectedIndex and the adapter's selectedPosition together.
 */
package com.jy510.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jy510.house.R;
import com.jy510.util.ListViewUtils;

@SuppressLint({"ViewConstructor", "InflateParams"})
public class ArrayPopWindow extends PopupWindow {

	// Package-private so ArrayItemClickListener can write it; it starts at 0, so the first row
	// shows as checked before any tap.
	int selectedIndex = 0;
	String[] values;
	private View popView;
	private ListView listView;
	ArrayAdapter adapter;

	public interface OnArrayValueSelectedListener {
		void onValueSelected(String value);
	}

	// Null until setCallback is called; the item listener skips reporting while it is null.
	OnArrayValueSelectedListener callback;

	public int getSelectedIndex() {
		return selectedIndex;
	}

	// Only an upper bound is checked: with 5 values, 5 is ignored while 4 or any negative index is
	// kept, and a negative index leaves no row checked.
	public void setSelectedIndex(int selectedIndex) {
		if(selectedIndex<values.length){
			this.selectedIndex = selectedIndex;
			adapter.selectedPosition = this.selectedIndex;
			adapter.notifyDataSetChanged();
		}
		
	}

	public ArrayPopWindow(Activity context, String[] values) {
		super(context);
		this.values = values;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popView = inflater.inflate(R.layout.top_array_popwindow, null);
		LinearLayout pop = (LinearLayout)popView.findViewById(R.id.list_layout);
		// Clicks on the outer list_layout close the popup.
		pop.setOnClickListener(new ArrayDismissListener(this));

		listView = (ListView) popView.findViewById(R.id.pop_listview);
		adapter = new ArrayAdapter(context, values);
		selectedIndex=0;
		listView.setAdapter(adapter);
		// For ten values or fewer the list height is set through ListViewUtils; longer lists keep
		// the layout's own height.
		if (values.length <= 10) {
			ListViewUtils.setListViewHeight(listView);
		}
		listView.setOnItemClickListener(new ArrayItemClickListener(this));

		setContentView(popView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// Alpha 0 makes the background fully transparent, so only the inflated layout is visible.
		setBackgroundDrawable(new ColorDrawable(0x00ffffff));
	}

	public void setCallback(OnArrayValueSelectedListener callback) {
		this.callback = callback;
	}

	@Override
	public void showAsDropDown(View anchor) {
		// On API 24 and later the height becomes the space between the anchor's visible bottom
		// edge and the bottom of the display; e.g. 1920 minus an anchor bottom of 300 gives 1620
		// pixels.
		if (Build.VERSION.SDK_INT >= 24) {
			Rect r = new Rect();
			anchor.getGlobalVisibleRect(r);
			int h = anchor.getResources().getDisplayMetrics().heightPixels - r.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}

	/**
	 * 适配器
	 */
	class ArrayAdapter extends BaseAdapter {

		Context context;
		String[] values;
		/**
		 * The only row drawn with the check icon and highlight colour; every other position gets
		 * no icon and dark text.
		 */
		int selectedPosition;

		public ArrayAdapter(Context context, String[] values) {
			this.context = context;
			this.values = values;
			this.selectedPosition = 0;
		}

		@Override
		public int getCount() {
			return values.length;
		}

		@Override
		public Object getItem(int position) {
			return values[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ArrayViewHolder holder;
			// A view is inflated and its two children cached in the tag only when no recycled view
			// is offered. Both colouring branches below reset the icon and the colour, because a
			// reused row may still carry an earlier row's state.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.top_array_popwindow_item, parent, false);

				holder = new ArrayViewHolder();
				holder.label = (TextView) convertView.findViewById(R.id.poplist_item_txt);
				holder.icon = (ImageView) convertView.findViewById(R.id.poplist_item_img);

				convertView.setTag(holder);
			} else {
				holder = (ArrayViewHolder) convertView.getTag();
			}
			holder.label.setText(values[position]);
			if (position == selectedPosition) {
				holder.icon.setBackgroundResource(R.drawable.ic_global_filter_check_green);
				holder.label.setTextColor(Color.parseColor("#ff4EC1B6"));
			} else {
				holder.icon.setBackground(null);
				holder.label.setTextColor(Color.parseColor("#ff333333"));
			}

			return convertView;
		}

		final class ArrayViewHolder {
			public TextView label;
			public ImageView icon;
		}
	} 
}
