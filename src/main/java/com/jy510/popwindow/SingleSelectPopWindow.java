/*
 * A list popup from which one string is picked, built from the given array with the first entry
 * preselected. Each entry is a SelectItem whose selected flag is the only record of the choice.
 * The item click listener rewrites the flags and clicks OK, whose listener comes from the caller.
 * The getters scan the flags to report the current text or index.
 */
package com.jy510.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jy510.entity.SelectItem;
import com.jy510.house.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 单选列表
 */
@SuppressLint({ "ViewConstructor", "InflateParams" })
public class SingleSelectPopWindow extends PopupWindow {	
	private View contentView;
	private ListView listView;
	private Button btnClose;
	Button btnOK;
	SelectAdapter adapter;
	List<SelectItem> selectItems = new ArrayList<SelectItem>();
	
	public SingleSelectPopWindow(Activity context, String[] items, android.view.View.OnClickListener listener)
	{
		super(context);
		SelectItem selectItem;
		// An empty array leaves the list empty; getSelectedText then returns an empty string and
		// getSelectedIndex returns 0.
		if (items.length > 0) {
			selectItem = new SelectItem();
			selectItem.setTitle(items[0]);
			selectItem.setSelected(true);
			selectItems.add(selectItem);
			for (int i = 1; i < items.length; i ++) {
				selectItem = new SelectItem();
				selectItem.setTitle(items[i]);
				selectItem.setSelected(false);
				selectItems.add(selectItem);
			}
		}
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.multi_array_popwindow, null);
		btnClose = (Button) contentView.findViewById(R.id.btnClose);
		btnOK = (Button) contentView.findViewById(R.id.btnOK);
		btnClose.setOnClickListener(new SingleSelectDismissListener(this));
		// OK runs the caller's listener rather than closing the popup, so the caller decides
		// whether to close and reads the choice through the getters.
		btnOK.setOnClickListener(listener);
		this.setContentView(contentView);
		
		listView = (ListView) contentView.findViewById(R.id.listview);
		adapter = new SelectAdapter(context, selectItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SingleSelectItemClickListener(this));
		
		// 设置弹出窗体的宽和高
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 让弹出窗体可获得焦点
		this.setFocusable(true);
		// 设置弹出窗体的动画和背景
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(new ColorDrawable(0xffeeeeee));
		
	}
	
	// Scans all items and keeps the last selected title. While the click listener keeps one flag
	// set, that title is the single choice; with no flag set the result is an empty string.
	public String getSelectedText() {
		String txt = "";
		SelectItem selectItem;
		for (int i = 0; i < selectItems.size(); i ++) {
			selectItem = selectItems.get(i);
			if (selectItem.isSelected()) {
				txt = selectItem.getTitle();
			}
		}
		return txt;
	}
	
	// Same scan as getSelectedText but returns the position. 0 comes back both when the first item
	// is selected and when none is.
	public int getSelectedIndex() {
		int index = 0;
		SelectItem selectItem;
		for (int i = 0; i < selectItems.size(); i ++) {
			selectItem = selectItems.get(i);
			if (selectItem.isSelected()) {
				index = i;
			}
		}
		return index;
	}
	
	// The key of the selected item is its index as text: "0" for the first item.
	public String getSelectedKey() {
		return String.valueOf(getSelectedIndex());
	}

	// Clears every flag, then sets it on each item whose title equals txt. With no match nothing
	// stays selected, and with duplicate titles every match is selected. txt must not be null.
	public void selectByText(String txt) {
		SelectItem selectItem;
		for (int i = 0; i < selectItems.size(); i ++) {
			selectItem = selectItems.get(i);
			selectItem.setSelected(false);
			if ( txt.equals(selectItem.getTitle())) {
				selectItem.setSelected(true);
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	final class SelectHolder {
		TextView title;
		ImageView checkIcon;
	}
	
	class SelectAdapter extends BaseAdapter {

		Context context;
		List<SelectItem> items;
		
		public SelectAdapter(Context context, List<SelectItem> items)
		{
			this.context = context;
			this.items = items;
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
			SelectHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.multisel_listview_item, parent, false);
				holder = new SelectHolder();
				holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.checkIcon = (ImageView) convertView.findViewById(R.id.imageView);
				convertView.setTag(holder);
			}
			else {
				holder = (SelectHolder) convertView.getTag();
			}
			// The icon is set on both branches because a recycled row keeps the previous row's
			// image.
			holder.title.setText(items.get(position).getTitle());
			if (items.get(position).isSelected()) {
				holder.checkIcon.setImageResource(R.drawable.jm_check_selected);
			} else {
				holder.checkIcon.setImageResource(R.drawable.jm_check_normal);
			}
			return convertView;
		}
		
	}
	
}
