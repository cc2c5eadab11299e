/*
 * Shows a full-screen filter popup of ten named menus, each a title over a grid of choices loaded
 * in the background. The constructor inflates the layout, wires the close, confirm and clear
 * listeners, and starts LoadDataTask, whose result fills the shared menus list that
 * DataMenuAdapter renders. One selected cell index per menu lives in selectedPositions. Grid taps
 * write it, the clear button zeros it, and the confirm listener reads it to build the id and
 * position strings for ConfirmCallback.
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
import com.jy510.service.OldHouseApi;

import java.util.ArrayList;

@SuppressLint({"InflateParams","ViewConstructor"})
public class DataTwoArrayPopWindow extends PopupWindow{
	private View rootView;
	private ListView listView;
	DataMenuAdapter menuAdapter;
	// The adapter receives this same list instance, so menus that LoadDataTask adds appear after
	// notifyDataSetChanged without setting the adapter again.
	ArrayList<MoreInfo> menus = new ArrayList<MoreInfo>();
	// Chosen grid cell per menu index, fixed at 16 slots in the constructor, so the menu count
	// must stay within 16.
	int[] selectedPositions;
	ConfirmCallback callback; // '确定'时的回调
	// Stores the cell index for one menu and redraws the list so that row's grid highlights it;
	// menuIndex must be below 16.
	public void setSelectedPosition(int menuIndex,int selectedPosition){
		this.selectedPositions[menuIndex] = selectedPosition;
		menuAdapter.notifyDataSetChanged();
	}
	public void setCallback(ConfirmCallback callback){
		this.callback = callback;
	}
	public ArrayList<MoreInfo> getMenus(){
		return menus;
	}
	
	public DataTwoArrayPopWindow(Activity activity) {
		super(activity);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.top_twoarray_multipopwindow, null);
		LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.list_layout);
		// A click on the list_layout container dismisses the popup.
		layout.setOnClickListener(new DataCloseClickListener(this));
		listView = (ListView)rootView.findViewById(R.id.pop_listview);
		
		menuAdapter = new DataMenuAdapter(activity, menus);
		listView.setAdapter(menuAdapter);
		
		((Button)rootView.findViewById(R.id.btnOK)).setOnClickListener(new DataConfirmListener(this));
		((Button)rootView.findViewById(R.id.btnClear)).setOnClickListener(new DataClearListener(this));
		
		this.setContentView(rootView);
		
		// 设置面板默认选项为i = 0
		selectedPositions = new int[16];
		for(int i = 0; i < menus.size(); i++){
			selectedPositions[i] = 0;
		}
		
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xffffff);
		this.setBackgroundDrawable(dw);
		
		// 异步加载数据
		new LoadDataTask().execute();
	}
	
	// On API 24 and above the height becomes the space between the anchor's bottom edge and the
	// screen bottom, e.g. 1920 - 300 = 1620 pixels; older versions keep the MATCH_PARENT height
	// set in the constructor.
	@Override
	public void showAsDropDown(View v) {
		//android7.0及以上按锚点下方的剩余高度设置窗口高度
		if (Build.VERSION.SDK_INT >= 24) {
			Rect rect = new Rect();
			v.getGlobalVisibleRect(rect);
			int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom; //锚点下方的可用高度
	        setHeight(h);
	    }
		super.showAsDropDown(v);
	}
	
	// 自定义适配器
	class DataMenuAdapter extends BaseAdapter {
		Context context;
		ArrayList<MoreInfo> menus;
		int selectedIndex; // 选择的菜单项

		public DataMenuAdapter(Context context, ArrayList<MoreInfo> menus) {
			this.context = context;
			this.menus = menus;
			this.selectedIndex = 0;
		}

		// 所属的弹出窗口
		DataTwoArrayPopWindow getPopWindow() {
			// Lets grid click listeners reach the enclosing window's selectedPositions.
			return DataTwoArrayPopWindow.this;
		}

		@Override
		public int getCount() {
			return menus.size();
		}

		@Override
		public Object getItem(int position) {
			return menus.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds a possibly recycled row. The title, a fresh SubItemAdapter over this menu's
		 * choices and a listener tied to this row index are set on every call, because a recycled
		 * view may have shown another menu. The highlight is read from selectedPositions, so a
		 * choice survives scrolling and clearing.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.listview_multi_popmenu_item, parent, false);

				holder = new ViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.poplist_item_txt);
				holder.grid = (GridView) convertView
						.findViewById(R.id.gridview);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.titleView.setText(menus.get(position).getName());
			
			holder.grid.setAdapter(new SubItemAdapter(context,menus.get(position).getSubList()));
			holder.grid.setOnItemClickListener(new DataGridItemClickListener(this, position));
			
			// 更新选择的菜单项的样式
			SubItemAdapter subAdapter = (SubItemAdapter)holder.grid.getAdapter();
			subAdapter.setSelectedPosition(selectedPositions[position]);
			subAdapter.notifyDataSetChanged();

			return convertView;
		}

		final class ViewHolder {
			TextView titleView;
			GridView grid;
		}
	}
	
	// Fetches the filter data in doInBackground, off the UI thread, and builds the menus from it
	// in onPostExecute on the UI thread.
	class LoadDataTask extends AsyncTask{

		@Override
		protected Object doInBackground(Object... params) {
			return loadData();
		}

		@Override
		protected void onPostExecute(Object result) {
			populateMenus((MoreDataInfo)result);
		}
		
		protected MoreDataInfo loadData() {
			return OldHouseApi.getFilterData("esfhouse");
		}
		
		/**
		 * Appends one MoreInfo per name in parentMenus, in order, and fills its sublist from the
		 * MoreDataInfo getter matched by index. The names and the getter chain must stay in the
		 * same order, since only the index links them.
		 */
		protected void populateMenus(MoreDataInfo moreData) {
			super.onPostExecute(moreData);
			// A null result adds no menus, so the list stays empty.
			if(moreData == null) return;
			
			String[] parentMenus = { "用途", "形态", "小学", "中学", "楼层", "装修", "来源", "户型", "配套", "排序"};
			for (int i = 0; i < parentMenus.length; i++) {
				MoreInfo menu = new MoreInfo();
				menu.setName(parentMenus[i]);
				ArrayList<MoreItemInfo> subArray = new ArrayList<MoreItemInfo>();
				menu.setSubList(subArray);
				// The menu is added before its sublist is filled; the later addAll still shows
				// because the menu holds this same subArray.
				menus.add(menu);
				
				// 写入数据
				if(i == 0){
					subArray.addAll(moreData.getUse());
				}else if(i == 1){
					subArray.addAll(moreData.getForm());
				}else if(i == 2){
					subArray.addAll(moreData.getSchoolp());
				}else if(i == 3){
					subArray.addAll(moreData.getSchoolm());
				}else if(i == 4){
					subArray.addAll(moreData.getFloor());
				}else if(i == 5){
					subArray.addAll(moreData.getZxzk());
				}else if(i == 6){
					subArray.addAll(moreData.getSource());
				}else if(i == 7){
					subArray.addAll(moreData.getRoom());
				}else if(i == 8){
					subArray.addAll(moreData.getMatch());
				}else if(i == 9){
					subArray.addAll(moreData.getSort());
				}
			}
			// 更新
			menuAdapter.notifyDataSetChanged();
		}
		
		
	}
	
	
	
	
	// Receives two comma-joined strings from DataConfirmListener, ids and positions, one value per
	// menu in menu order.
	public interface ConfirmCallback{
		void onConfirm(String selectedIds, String selectedPositions);
	}
}
