/*
 * Shows a full-screen filter popup with nine titled rows, each holding a grid of options loaded in
 * the background. The constructor inflates the layout, wires the buttons and starts LoadMenuTask.
 * When the task finishes, fillMenus appends rows to moreInfoList, the same list MenuAdapter reads,
 * and then refreshes the adapter. Selection state lives in selectedIndexes, one sub-index per row:
 * updateSelection writes it, and MenuAdapter.getView reapplies it to each row's SubItemAdapter
 * whenever the list redraws. On newer platforms showAsDropDown resizes the window to the space
 * below the anchor.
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
import com.jy510.service.RentService;

import java.util.ArrayList;

@SuppressLint({ "ViewConstructor", "InflateParams" })
public class MultiPopWindow extends PopupWindow {
	OnMenuSelectListener listener;
	// MenuAdapter shares this list by reference, so rows that fillMenus adds here appear after
	// notifyDataSetChanged. The list stays empty until the load finishes.
	ArrayList<MoreInfo> moreInfoList = new ArrayList<MoreInfo>();
	MenuAdapter adapter;
	// Holds the chosen sub-item for each row, indexed by row position. Its 16 slots cover the nine
	// rows that fillMenus creates, and every row starts at 0 because Java zero-fills int arrays.
	int[] selectedIndexes;
	private View contentView;
	private ListView listView;

	public MultiPopWindow(Activity context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.top_twoarray_multipopwindow,
				null);
		LinearLayout layout = (LinearLayout) contentView
				.findViewById(R.id.list_layout);
		// Clicks on the outer list layout go to a DismissClickListener that holds this window,
		// separate from the OK and clear buttons.
		layout.setOnClickListener(new DismissClickListener(this));
		listView = (ListView) contentView.findViewById(R.id.pop_listview);
		// The adapter is built over the still-empty list, so rows appear only after LoadMenuTask
		// fills it.
		adapter = new MenuAdapter(context, moreInfoList);

		listView.setAdapter(adapter);

		Button btnOk = (Button) contentView.findViewById(R.id.btnOK);
		btnOk.setOnClickListener(new ConfirmClickListener(this));

		Button btnClear = (Button) contentView.findViewById(R.id.btnClear);
		btnClear.setOnClickListener(new ResetClickListener(this));

		setContentView(contentView);

		selectedIndexes = new int[16];
		for (int i = 0; i < moreInfoList.size(); i++) {
			selectedIndexes[i] = 0;
		}
		// Fills the screen and takes focus so the popup receives touches and key events.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);

		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0xffffff);
		this.setBackgroundDrawable(dw);

		// Started last so that every view and the adapter exist before onPostExecute fills and
		// refreshes the list on the UI thread.
		LoadMenuTask task = new LoadMenuTask();
		task.execute();
	}

	// position must be a row index below 16. The refresh reruns getView, which pushes the stored
	// value into that row's grid adapter. For example, updateSelection(2, 3) makes row 2's grid
	// show its item 3 as selected.
	public void updateSelection(int position, int subPosition) {
		selectedIndexes[position] = subPosition;
		adapter.notifyDataSetChanged();
	}

	public void setOnMenuSelectListener(OnMenuSelectListener listener) {
		this.listener = listener;
	}

	public ArrayList<MoreInfo> getMoreInfoList() {
		return moreInfoList;
	}

	// doInBackground runs the fetch off the UI thread, and onPostExecute builds the rows on the UI
	// thread, so moreInfoList is only changed on the UI thread.
	class LoadMenuTask extends AsyncTask<Void, Void, MoreDataInfo> {

		@Override
		protected MoreDataInfo doInBackground(Void... params) {
			return fetchMenuData(params);
		}

		protected MoreDataInfo fetchMenuData(Void... params) {
			MoreDataInfo moreDataInfo = RentService.getFilterInfo("renthouse");
			return moreDataInfo;
		}

		@Override
		protected void onPostExecute(MoreDataInfo result) {
			super.onPostExecute(result);
			fillMenus(result);
		}

		/**
		 * A null result leaves the menu empty. Otherwise each title index picks one list from the
		 * result: 0 use, 1 form, 2 schoolp, 3 schoolm, 4 floor, 5 zxzk, 6 source, 7 match, 8 sort.
		 * Reordering the titles without also reordering the branches would pair names with the
		 * wrong options.
		 */
		protected void fillMenus(MoreDataInfo result) {
			if (result != null) {
				String[] titles = { "用途", "形态", "小学", "中学", "楼层", "装修",
						"来源", "配套", "排序" };
				for (int i = 0; i < titles.length; i++) {
					MoreInfo info = new MoreInfo();
					info.setName(titles[i]);
					// The sub list is attached to info before it is filled. Because it is the same
					// object, the addAll below still reaches info.
					ArrayList<MoreItemInfo> sub = new ArrayList<MoreItemInfo>();
					info.setSubList(sub);
					moreInfoList.add(info);
					if (i == 0) {
						sub.addAll(result.getUse());
					} else if (i == 1) {
						sub.addAll(result.getForm());
					} else if (i == 2) {
						sub.addAll(result.getSchoolp());
					} else if (i == 3) {
						sub.addAll(result.getSchoolm());
					} else if (i == 4) {
						sub.addAll(result.getFloor());
					} else if (i == 5) {
						sub.addAll(result.getZxzk());
					} else if (i == 6) {
						sub.addAll(result.getSource());
					} else if (i == 7) {
						sub.addAll(result.getMatch());
					} else if (i == 8) {
						sub.addAll(result.getSort());
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	public interface OnMenuSelectListener {
		public void onMenuSelected(String firstValue, String sndValue);
	}

	// Row adapter over the popup's menu list; it also keeps a reference to the outer window as
	// owner.
	class MenuAdapter extends BaseAdapter {
		final MultiPopWindow owner = MultiPopWindow.this;
		ArrayList<MoreInfo> items;
		int selectedPos;
		Context context;

		public MenuAdapter(Context context, ArrayList<MoreInfo> infos) {
			this.context = context;
			items = infos;
			selectedPos = 0;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A recycled row view keeps its title and grid in a MenuItemHolder tag, so
			// findViewById runs only on first inflation.
			MenuItemHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.listview_multi_popmenu_item, parent, false);
				holder = new MenuItemHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.poplist_item_txt);
				holder.grid = (GridView) convertView
						.findViewById(R.id.gridview);
				convertView.setTag(holder);
			} else {
				holder = (MenuItemHolder) convertView.getTag();
			}
			holder.title.setText(items.get(position).getName());
			// A fresh SubItemAdapter and click listener are set on every bind, because a recycled
			// row may have shown a different menu. The row position is handed to the listener.
			holder.grid.setAdapter(new SubItemAdapter(context, items.get(
					position).getSubList()));
			holder.grid.setOnItemClickListener(new GridItemClickListener(this,
					position));
			SubItemAdapter adapter = (SubItemAdapter) holder.grid.getAdapter();
			// Restores the stored choice for this row, so selections survive scrolling and
			// refreshes.
			adapter.setSelectedPosition(selectedIndexes[position]);
			adapter.notifyDataSetChanged();
			return convertView;
		}

		final class MenuItemHolder {
			TextView title;
			GridView grid;
		}

	}

	@Override
	public void showAsDropDown(View anchor) {
		// On API 24 and later the height is set to the screen height minus the anchor's visible
		// bottom edge. For example, 1920 - 400 = 1520 pixels, so the window fills only the area
		// below the anchor.
		if (Build.VERSION.SDK_INT >= 24) {// android7.0特殊处理
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			int h = anchor.getResources().getDisplayMetrics().heightPixels
					- rect.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}
}
