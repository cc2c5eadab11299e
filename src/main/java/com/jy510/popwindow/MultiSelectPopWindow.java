/*
 * Popup sized to match its parent that lets the user pick one option in each of several filters,
 * each shown as a titled row with a grid of options. The constructor inflates the layout, wires
 * the confirm, clear and dismiss listeners, and starts a background task that fetches the option
 * data and fills moreList. The chosen option of each filter lives in selectedIndexes, indexed by
 * row. Grid taps write it, the adapter reads it when drawing, and the confirm listener turns it
 * into the id and index strings.
 */
package com.jy510.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jy510.entity.MoreDataInfo;
import com.jy510.entity.MoreInfo;
import com.jy510.entity.MoreItemInfo;
import com.jy510.house.R;
import com.jy510.service.HouseMarketService;

import java.util.ArrayList;

@SuppressLint({ "ViewConstructor", "InflateParams" })
public class MultiSelectPopWindow extends PopupWindow {
	private View contentView;
	private ListView listView;
	MultiSelectAdapter adapter;
	OnConfirmListener onConfirmListener;
	// Same list object the adapter holds, so rows added by the load task appear after
	// notifyDataSetChanged without setting a new adapter.
	ArrayList<MoreInfo> moreList;
	// 每个筛选项所选子项的下标
	int[] selectedIndexes;
	
	public MultiSelectPopWindow(Activity context)
	{
		super(context);
		moreList = new ArrayList<MoreInfo>();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.top_twoarray_multipopwindow, null);
		((LinearLayout) contentView.findViewById(R.id.list_layout)).setOnClickListener(
				new MultiSelectDismissListener(this));
		listView = (ListView)contentView.findViewById(R.id.pop_listview);
		adapter = new MultiSelectAdapter(context, moreList);
		listView.setAdapter(adapter);
		
		// 确定按钮
		Button btnOK = (Button) contentView.findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new MultiSelectConfirmListener(this));
		
		// 清除按钮
		Button btnClear = (Button) contentView.findViewById(R.id.btnClear);
		btnClear.setOnClickListener(new MultiSelectClearListener(this));		
		
		// 设置弹出窗体的布局
		this.setContentView(contentView);
		// Java zeroes a new int array, so every filter starts on its first sub-item; slots are
		// indexed by row position.
		selectedIndexes = new int[16];
		
		for (int i = 0; i < moreList.size(); i ++) {
			selectedIndexes[i] = 0;
		}
		// 设置弹出窗体的宽和高
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 让弹出窗体可获得焦点
		this.setFocusable(true);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
		// The list stays empty until the task's onPostExecute runs on the UI thread and fills it;
		// until then getCount returns 0.
		new LoadMoreInfoTask().execute();
	}
	

	// Sets the chosen sub-item of filter menuIndex and redraws so its grid shows the mark;
	// menuIndex must be below the array length of 16.
	public void setSelectedIndex(int menuIndex, int index) {
		selectedIndexes[menuIndex] = index;
		adapter.notifyDataSetChanged();
	}
	
	public void setOnConfirmListener(OnConfirmListener listener) {
		onConfirmListener = listener;
	}
	
	public interface OnConfirmListener {
		public void onConfirm(String moreIds, String selectIndexes);
	}
	
	// Returns the live field rather than a copy; it is empty until loading finishes.
	public ArrayList<MoreInfo> getMoreList(){
		return moreList;
	}
	
	class LoadMoreInfoTask extends AsyncTask<Void, Void, MoreDataInfo> {

		@Override
		protected MoreDataInfo doInBackground(Void... params) {
			return fetchData(params);
		}

		@Override
		protected void onPostExecute(MoreDataInfo result) {
			populate(result);
		}
		
		/**
		 * Runs on the background thread; its result is handed to populate on the UI thread.
		 */
		protected MoreDataInfo fetchData(Void... params) {
			return HouseMarketService.getMoreData("newhouse");
		}
		
		protected void populate(MoreDataInfo moreData) {
			super.onPostExecute(moreData);
			// A null result leaves moreList empty, so the popup shows no rows.
			if (moreData != null) {
				String[] menuNames = { "形态", "电梯", "装修", "花园", "朝南", "小学", 
						"中学", "位置", "结构"};
				// Each name at index i is paired with the data getter in the matching branch
				// below, so reordering the names means reordering the branches. The row's index is
				// also its slot in selectedIndexes.
				for (int i = 0; i < menuNames.length; i ++) {
					MoreInfo moreInfo = new MoreInfo();
					moreInfo.setName(menuNames[i]);
					ArrayList<MoreItemInfo> subList = new ArrayList<MoreItemInfo>();
					moreInfo.setSubList(subList);
					moreList.add(moreInfo);
					if (i == 0) {
						subList.addAll(moreData.getFyxt());
					} else if (i == 1) {
						subList.addAll(moreData.getLift());
					} else if (i == 2) {
						subList.addAll(moreData.getZxzk());
					} else if (i == 3) {	
						subList.addAll(moreData.getHuayuan());
					} else if (i == 4) {
						subList.addAll(moreData.getChaoxiang());
					} else if (i == 5) {
						subList.addAll(moreData.getSchoolp());
					} else if (i == 6) {
						subList.addAll(moreData.getSchoolm());
					} else if (i == 7) {
						subList.addAll(moreData.getWeizhi());
					} else if (i == 8) {
						subList.addAll(moreData.getJiegou());
					}
				}
				adapter.notifyDataSetChanged();
			}
			
		}
		
	}
	
	final class MultiSelectHolder {
		TextView title;
		GridView grid;
	}
	
	class MultiSelectAdapter extends BaseAdapter {

		/**
		 * Reference to the enclosing popup, used by MultiGridItemClickListener to write
		 * selectedIndexes.
		 */
		final MultiSelectPopWindow popup = MultiSelectPopWindow.this;
		Context context;
		ArrayList<MoreInfo> items;
		int selectedIndex;
		
		public MultiSelectAdapter(Context context, ArrayList<MoreInfo> data) {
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
			
			MultiSelectHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.listview_multi_popmenu_item, parent, false);
				holder = new MultiSelectHolder();
				holder.title = (TextView) convertView.findViewById(R.id.poplist_item_txt);
				holder.grid = (GridView) convertView.findViewById(R.id.gridview);
				convertView.setTag(holder);
			} else {
				holder = (MultiSelectHolder) convertView.getTag();
			}
			
			holder.title.setText(items.get(position).getName());
			// A fresh SubItemAdapter and click listener are set on each bind because a recycled
			// row may now show another filter. The listener gets this row's position so taps land
			// in the right slot.
			holder.grid.setAdapter(new SubItemAdapter(context, items.get(position).getSubList()));
			holder.grid.setOnItemClickListener(new MultiGridItemClickListener(this, position));
			SubItemAdapter adapter = (SubItemAdapter)holder.grid.getAdapter();
			// The mark comes from selectedIndexes rather than from the grid, so it survives row
			// recycling and the clear action.
			adapter.setSelectedPosition(selectedIndexes[position]);
			adapter.notifyDataSetChanged();
			return convertView;
		}
		
	}
	
	@Override
	public void showAsDropDown(View anchor) {
		// On API 24 and later the height becomes the space from the anchor's visible bottom edge
		// to the display bottom. For example, a 1920-pixel display with the anchor ending at 300
		// gives 1620. On earlier versions the MATCH_PARENT height from the constructor stays.
		if (Build.VERSION.SDK_INT >= 24) {
			// 高度限制为锚点下方到屏幕底部的区域
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}

}
