/*
 * Presents a bottom-animated list of titles where each row toggles a check mark. The constructor
 * turns the title array into SelectItem entries, with only the first preselected, and binds them
 * to MultiSelectAdapter. ItemClickListener flips an entry and redraws it. The OK button runs the
 * caller's listener, which can read the result through getSelectedTitles, and selectByTitles
 * restores checks from such a string.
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

@SuppressLint({"InflateParams","ViewConstructor"})
public class MultiSelectPopWindow2 extends PopupWindow {

	private Button btnClose;
	private Button btnOK;
	private ListView listView;
	MultiSelectAdapter adapter;
	private View rootView;
	// Shared with the adapter and ItemClickListener; its order matches the titles array.
	List<SelectItem> items = new ArrayList<SelectItem>();
	
	public MultiSelectPopWindow2(Activity context, String[] titles,View.OnClickListener listener) {
		super(context);
		
		// An empty titles array yields no items and an empty list; otherwise only index 0 starts
		// checked.
		if(titles.length>0){
			SelectItem item1 = new SelectItem();
			item1.setTitle(titles[0]);
			item1.setSelected(true); //全选项默认为true
			items.add(item1);
			for(int i=1;i<titles.length;i++){
				SelectItem item = new SelectItem();
				item.setTitle(titles[i]);
				item.setSelected(false); //其它项默认为false
				items.add(item);
			}
		}
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.multi_array_popwindow, null);
		
		btnClose = (Button) rootView.findViewById(R.id.btnClose);
		btnOK = (Button) rootView.findViewById(R.id.btnOK);
		btnClose.setOnClickListener(new CloseClickListener(this));
		// OK runs only the caller's listener; nothing here dismisses the window on that click.
		btnOK.setOnClickListener(listener);
		
		this.setContentView(rootView);
		listView = (ListView)rootView.findViewById(R.id.listview);
		
		adapter = new MultiSelectAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xffeeeeee);
		this.setBackgroundDrawable(dw);
	}
	
	// Joins the titles of checked items in list order with commas and no spaces, e.g. items A, B,
	// C with A and C checked give "A,C"; with none checked the result is "".
	public String getSelectedTitles(){
		String titles = "";
		int index = 0;
		for(int i=0;i<items.size();i++){
			SelectItem item = items.get(i);
			if(item.isSelected()){
				if(index==0){
					titles += item.getTitle();
				}else{
					titles += ","+item.getTitle();
				}
				index += 1;
			}
		}
		return titles;
	}
	
	// Unchecks every item, then checks those whose title appears as a whole comma-separated token
	// in titles. Wrapping both sides in commas stops partial matches: for "AB,C", ",AB,C,"
	// contains ",C," but not ",B,".
	public void selectByTitles(String titles){
		for(int i=0;i<items.size();i++){
			SelectItem item = items.get(i);
			item.setSelected(false);
			if((","+titles+",").contains(","+item.getTitle()+",")){
				item.setSelected(true);
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	class MultiSelectAdapter extends BaseAdapter {

		Context context;
		List<SelectItem> items;

		public MultiSelectAdapter(Context context, List<SelectItem> items) {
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

		/**
		 * Reuses the ViewHolder kept in the row tag and picks the checked or unchecked icon from
		 * the item's current state, so each redraw reflects the latest toggle.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.multisel_listview_item, parent, false);

				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.checkIcon = (ImageView) convertView.findViewById(R.id.imageView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText(items.get(position).getTitle());
			if(items.get(position).isSelected()){
				holder.checkIcon.setImageResource(R.drawable.jm_check_selected);
			}else{
				holder.checkIcon.setImageResource(R.drawable.jm_check_normal);
			}
			
			return convertView;
		}

		final class ViewHolder {
			ImageView checkIcon;
			TextView title;
		}
	}

	
}
