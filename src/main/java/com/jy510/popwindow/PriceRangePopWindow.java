/*
 * Full-screen popup for choosing a range, either from a list of preset strings or by typing a
 * minimum and maximum. Preset taps go through PriceItemClickListener, which reports the string and
 * clears the text fields. The confirm button goes through PriceConfirmListener, which builds a
 * label from the fields and clears the list selection with index -1. Both paths report through
 * OnPriceValueSelectedListener, and clicks on the outer layout close the popup.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jy510.house.R;
import com.jy510.util.ListViewUtils;

@SuppressLint({ "ViewConstructor", "InflateParams" })
public class PriceRangePopWindow extends PopupWindow {
	// Sets the unit only in labels built by PriceConfirmListener; preset strings are reported
	// unchanged.
	int type = 1;// 1为 万 , 2为 元 , 其他为 ㎡

	// Kept equal to adapter.selectedPosition; after a typed range it is -1, which means no preset
	// row is checked.
	int selectedIndex = 0;
	String[] values;
	private View popView;
	private ListView listView;
	PriceAdapter adapter;

	// Package-private so both listeners can read and clear the typed range.
	EditText minEdit;
	EditText maxEdit;
	private TextView confirmButton;

	public interface OnPriceValueSelectedListener {
		void onValueSelected(String value);
	}

	OnPriceValueSelectedListener callback;
	
	// Fills the range fields without reporting anything; the callback only fires when confirm is
	// pressed.
	public void setRangeText(String min,String max) {
		minEdit.setText(min);
		maxEdit.setText(max);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	// Only the upper bound is checked, so the confirm listener's -1 is accepted and unchecks every
	// row, while an index of values.length or more is ignored.
	public void setSelectedIndex(int selectedIndex) {
		if (selectedIndex < values.length) {
			this.selectedIndex = selectedIndex;
			adapter.selectedPosition = this.selectedIndex;
			adapter.notifyDataSetChanged();
		}
	}
	
	public PriceRangePopWindow(Activity context, String[] values,int type) {
		super(context);
		this.values = values;
		this.type = type;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popView = inflater.inflate(R.layout.top_pricearray_popwindow, null);

		listView = (ListView) popView.findViewById(R.id.pop_listview);
		adapter = new PriceAdapter(context, values);
		selectedIndex = 0;
		listView.setAdapter(adapter);
		// For ten presets or fewer the list height is set through ListViewUtils; longer lists keep
		// the layout's own height.
		if (values.length <= 10) {
			ListViewUtils.setListViewHeight(listView);
		}
		LinearLayout pop = (LinearLayout)popView.findViewById(R.id.list_layout);
		pop.setOnClickListener(new PriceDismissListener(this));
		listView.setOnItemClickListener(new PriceItemClickListener(this));
		
		minEdit = (EditText) popView.findViewById(R.id.tvMin);
		maxEdit = (EditText) popView.findViewById(R.id.tvMax);
		
		confirmButton = (TextView) popView.findViewById(R.id.tvButton);
		// The activity is passed in so the confirm listener can show its toasts.
		confirmButton.setOnClickListener(new PriceConfirmListener(this, context));

		setContentView(popView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x00ffffff));
	}

	public void setCallback(OnPriceValueSelectedListener callback) {
		this.callback = callback;
	}

	@Override
	public void showAsDropDown(View anchor) {
		// On API 24 and later the height becomes the space from the anchor's visible bottom edge
		// to the bottom of the display; e.g. 1920 minus 300 gives 1620 pixels.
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
	class PriceAdapter extends BaseAdapter {

		Context context;
		String[] values;
		/**
		 * The only row drawn as checked; -1 matches no position, so every row is drawn unchecked.
		 */
		int selectedPosition;

		public PriceAdapter(Context context, String[] values) {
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
			PriceViewHolder holder;
			// A view is inflated only when none is offered for recycling; otherwise the cached
			// holder is reused. Both colouring branches reset the icon and the colour, because a
			// reused row may carry an earlier row's state.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.top_array_popwindow_item, parent, false);

				holder = new PriceViewHolder();
				holder.label = (TextView) convertView.findViewById(R.id.poplist_item_txt);
				holder.icon = (ImageView) convertView.findViewById(R.id.poplist_item_img);

				convertView.setTag(holder);
			} else {
				holder = (PriceViewHolder) convertView.getTag();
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

		final class PriceViewHolder {
			public TextView label;
			public ImageView icon;
		}
	}
}
