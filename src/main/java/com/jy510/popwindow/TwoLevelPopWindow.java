/*
 * Popup sized to match its parent, with a left and a right list. Tapping a first-level entry on
 * the left loads its second-level items into the right list, and tapping one of those reports its
 * name through OnSelectListener. The click listeners and the public select methods all change the
 * same package fields (selectedFirst, selectedSecond, secondClassItems, selectedSecondIndexes),
 * then push the indexes into the two adapters and redraw. selectedSecondIndexes restores the
 * right-hand mark when the user returns to an entry.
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

import com.jy510.entity.FirstClassItem;
import com.jy510.entity.SecondClassItem;
import com.jy510.house.R;

import java.util.ArrayList;

/**
 * 两级筛选列表
 *
 */
@SuppressLint({ "ViewConstructor", "InflateParams" })
public class TwoLevelPopWindow extends PopupWindow {
	
	private View contentView;
	private ListView leftListView;
	private ListView rightListView;
	FirstLevelAdapter leftAdapter;
	SecondLevelAdapter rightAdapter;
    OnSelectListener onSelectListener;
	
	ArrayList<FirstClassItem> firstClassItems;
	ArrayList<SecondClassItem> secondClassItems;
	int selectedFirst;
	int selectedSecond;
	// 每个一级项对应的已选二级项下标，-1 表示未选
	ArrayList<Integer> selectedSecondIndexes;
	
	// items must not be empty, because the right list is seeded from items.get(0). Every entry
	// starts with no second-level choice (-1), and the left list highlights entry 0.
	public TwoLevelPopWindow(final Activity context, ArrayList<FirstClassItem> items)
	{
		super(context);
		this.firstClassItems = items;
		this.selectedFirst = 0;
		this.selectedSecondIndexes = new ArrayList<Integer>();
		for (int i = 0; i < items.size(); i ++) {
			this.selectedSecondIndexes.add(-1);
		}
		this.selectedSecond = -1;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.top_twoarray_popwindow, null);
		((LinearLayout) contentView.findViewById(R.id.list_layout)).setOnClickListener(
				new TwoLevelDismissListener(this));
		
		leftListView = (ListView) contentView.findViewById(R.id.pop_leftlistview);
		leftAdapter = new FirstLevelAdapter(context, this.firstClassItems);
		leftListView.setAdapter(leftAdapter);
		leftListView.setOnItemClickListener(new FirstLevelItemClickListener(this));
		
		rightListView = (ListView) contentView.findViewById(R.id.pop_rightlistview);
		secondClassItems = this.firstClassItems.get(0).getSecondList();
		rightAdapter = new SecondLevelAdapter(context, secondClassItems);
		// -1 matches no row position, so the right list starts without a check mark.
		rightAdapter.selectedIndex = selectedSecond;
		rightListView.setAdapter(rightAdapter);
		rightListView.setOnItemClickListener(new SecondLevelItemClickListener(this));
		
		// 设置弹出窗体的布局
		this.setContentView(contentView);
		// 设置弹出窗体的宽和高
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 让弹出窗体可获得焦点
		this.setFocusable(true);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
		
	}
	
	public void setOnSelectListener(OnSelectListener listener) {
		this.onSelectListener = listener;
	}
	
	// Shows entry index on the left and its items on the right, marked with that entry's
	// remembered choice. Only an upper bound is checked, so index must not be negative. Unlike a
	// tap, this never reports through the listener, even for an entry without items.
	public void selectFirst(int index) {
		if (index < this.firstClassItems.size()) {
			this.selectedFirst = index;
			this.selectedSecond = this.selectedSecondIndexes.get(this.selectedFirst);
			leftAdapter.selectedIndex = this.selectedFirst;
			leftAdapter.notifyDataSetChanged();
			secondClassItems = this.firstClassItems.get(this.selectedFirst).getSecondList();
			rightAdapter.selectedIndex = this.selectedSecond;
			rightAdapter.setItems(secondClassItems);
			rightAdapter.notifyDataSetChanged();
		}
	}
	
	// Sets both levels directly and stores itemSecond as that entry's remembered choice, without
	// clearing the others or notifying the listener. itemSecond is not checked against the right
	// list's size, and -1 leaves no row marked.
	public void selectItem(int itemFirst, int itemSecond) {
		if (itemFirst < this.firstClassItems.size()) {
			this.selectedFirst = itemFirst;
			leftAdapter.selectedIndex = this.selectedFirst;
			leftAdapter.notifyDataSetChanged();
			
			this.selectedSecond = itemSecond;
			this.selectedSecondIndexes.set(this.selectedFirst, this.selectedSecond);
			secondClassItems = this.firstClassItems.get(this.selectedFirst).getSecondList();
			rightAdapter.selectedIndex = this.selectedSecond;
			rightAdapter.setItems(secondClassItems);
			rightAdapter.notifyDataSetChanged();
		}	
	}
	
	public int getSelectedFirst() {
		return this.selectedFirst;
	}
	
	// Returns -1 when nothing is chosen for the current first-level entry.
	public int getSelectedSecond() {
		return this.selectedSecond;
	}
	
	@Override
	public void showAsDropDown(View anchor) {
		// Same height rule as MultiSelectPopWindow: the space from the anchor's visible bottom
		// edge to the display bottom, applied on API 24 and later.
		if (Build.VERSION.SDK_INT >= 24) {
			// 高度限制为锚点下方到屏幕底部的区域
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}
	
	public interface OnSelectListener {
		public void onSelected(String txt);
	}
	
	final class FirstLevelHolder {
		TextView text;
		LinearLayout background;
	}
	
	// Draws the left list; selectedIndex, written by the popup and its listeners, picks the one
	// row drawn with the highlight colours.
	class FirstLevelAdapter extends BaseAdapter {

		Context context;
		int selectedIndex;
		ArrayList<FirstClassItem> items;
		
		public FirstLevelAdapter(Context context, ArrayList<FirstClassItem> data) {
			this.context = context;
			items = data;
			this.selectedIndex = 0;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FirstLevelHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.top_twoarray_popwindow_item, parent, false);
				holder = new FirstLevelHolder();
				holder.text = (TextView) convertView.findViewById(R.id.poplist_item_txt);
				holder.background = (LinearLayout) convertView.findViewById(R.id.poplist_item_bg);
				convertView.setTag(holder);
			} else {
				holder = (FirstLevelHolder) convertView.getTag();
			}
			
			// Colours are set on both branches because a recycled row may have been the
			// highlighted one.
			if (position == this.selectedIndex) {
				holder.text.setTextColor(Color.parseColor("#ff4EC1B6"));
				holder.background.setBackgroundColor(Color.parseColor("#ffeeeeee"));
			}
			else {
				holder.text.setTextColor(Color.parseColor("#ff333333"));
				holder.background.setBackgroundColor(Color.parseColor("#ffffffff"));
			}
			holder.text.setText(items.get(position).getName());
			return convertView;
		}
		
	}
	
	final class SecondLevelHolder {
		TextView text;
		ImageView icon;
		LinearLayout background;
	}
	
	// Draws the right list from whatever list setItems last gave it; the popup swaps in a
	// first-level entry's items and calls notifyDataSetChanged itself.
	class SecondLevelAdapter extends BaseAdapter {
		
		Context context;
		ArrayList<SecondClassItem> items;
		/**
		 * Starts at 0 by Java default; the popup overwrites it right after construction.
		 */
		int selectedIndex;
		
		public SecondLevelAdapter(Context context, ArrayList<SecondClassItem> data) {
			this.context = context;
			this.items = data;
		}
		
		/**
		 * Only replaces the reference; the caller must call notifyDataSetChanged, as the popup
		 * does right after.
		 */
		public void setItems(ArrayList<SecondClassItem> data)
		{
			this.items = data;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SecondLevelHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.top_array_popwindow_item, parent, false);
				holder = new SecondLevelHolder();
				holder.text = (TextView) convertView.findViewById(R.id.poplist_item_txt);
				holder.background = (LinearLayout) convertView.findViewById(R.id.poplist_item_bg);
				holder.icon = (ImageView) convertView.findViewById(R.id.poplist_item_img);
				convertView.setTag(holder);
			} else {
				holder = (SecondLevelHolder) convertView.getTag();
			}
			// Every row gets the same background; only the text colour and the check icon mark the
			// selection.
			holder.background.setBackgroundColor(Color.parseColor("#ffeeeeee"));
			holder.text.setText(items.get(position).getName());
			if (position == this.selectedIndex) {
				holder.text.setTextColor(Color.parseColor("#ff4EC1B6"));
				holder.icon.setBackgroundResource(R.drawable.ic_global_filter_check_green);
			}
			else {
				holder.text.setTextColor(Color.parseColor("#ff333333"));
				// Clearing the icon is needed because a recycled view keeps the check from a
				// previously selected row.
				holder.icon.setBackground(null);
			}
			
			return convertView;
		}
		
	}
	
}
