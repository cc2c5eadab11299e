/*
 * Shows the signed-in member's house listings in a pull-to-refresh list and lets them filter,
 * refresh, delete, update, recommend or clear expired entries. onCreate reads the member from
 * shared preferences as JSON. initViews then shows the statistics bar that matches the member's
 * type id, and initList binds HouseAdapter to the shared houseList. Every load goes through
 * HouseListTask, which fetches a page from PersonalHouseService and merges it into houseList. Each
 * action task calls the service and, on a "Success" reply, starts a HouseListTask from offset 0 to
 * reload what is shown. The filter fields, pageIndex and the refreshing/loadingMore flags are
 * shared by the click handlers, the list listener and these tasks.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.MyHouseInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.service.PersonalHouseService;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SourceManageActivity extends BaseActivity {
	
	/**
	 * Rows backing the adapter; the same list object is handed to HouseAdapter in initList, so it
	 * is only ever cleared and appended in place, never reassigned.
	 */
	private List<MyHouseInfo> houseList;
	private HouseAdapter adapter;

	LinearLayout loadMoreLayout;
	XListView listView;
	MemberInfo member;
	String userId;
	/**
	 * Status filter sent as the second request argument; the value "5" also switches every row to
	 * its second button layout in getView.
	 */
	String fyTypeFilter;
	/**
	 * Type filter sent as the third request argument; onClick changes it independently of the
	 * status filter.
	 */
	String houseTypeFilter;
	/**
	 * Offset sent as the fourth request argument; it is reset to 0 on resume and before every
	 * filter click, and HouseListTask shows its loading dialog only when it is 0.
	 */
	int pageIndex = 0;
	int pageSize = 10;
	/**
	 * Set by HouseListTask from the server's total count after each successful reply.
	 */
	boolean allLoaded = false;
	/**
	 * These two flags are only cleared in this file; HouseListTask.showResult reads them to stop
	 * the matching XListView indicator, checking refreshing first.
	 */
	boolean refreshing = false;
	boolean loadingMore = false;
	private RelativeLayout zjLayout;
	private HorizontalScrollView grLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_source_manage);
		
		// Member info is stored as JSON under USER_INFO; a null result and a parse exception both
		// send the user to LoginActivity.
		try {
			String json = SharedPrefsUtils.getString2(this, "USER_INFO", "");
			Gson gson = new Gson();
			member = gson.fromJson(json, new SourceManageMemberType(this).getType());
			if (member == null) {
				startActivity(new Intent(this, LoginActivity.class));
			}
		} catch (Exception e) {
			startActivity(new Intent(this, LoginActivity.class));
		}
		
		initViews();
		initList();
	}
	
	/**
	 * Caches userId from the member and shows only the statistics bar for type id "2" or "1"; for
	 * any other type id both keep their layout visibility.
	 */
	private void initViews() {
		listView = (XListView) findViewById(R.id.xListView);
		userId = member.getUserid();
		listView.setOnItemClickListener(new ItemClickListener());
		
		zjLayout = (RelativeLayout) findViewById(R.id.hsZjfytj);   //中介房源统计
		grLayout = (HorizontalScrollView) findViewById(R.id.hsGrfytj);   //个人房源统计
		loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);   //加载更多
		if ("2".equals(member.getTypeid())) {   //中介
			zjLayout.setVisibility(View.VISIBLE);
			grLayout.setVisibility(View.GONE);
		} else if ("1".equals(member.getTypeid())) {   //个人
			zjLayout.setVisibility(View.GONE);
			grLayout.setVisibility(View.VISIBLE);
		}
		// Both filters start at "1", so the first load triggered by onResume uses these defaults.
		fyTypeFilter = "1";   //所有房源
		houseTypeFilter = "1";   //所有类型
	}

	/**
	 * setNoMoreData(true) keeps load-more off until a reply reports more rows than are held; the
	 * listener object handles the list's pull gestures.
	 */
	private void initList() {
		houseList = new ArrayList<MyHouseInfo>();
		adapter = new HouseAdapter(this, houseList);
		listView.setAdapter(adapter);
		listView.setNoMoreData(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime(CommonUtils.getNowDateTime());
		listView.setListViewListener(new SourceManageListListener(this));
	}
	
	/**
	 * Runs on first display and on every return to this screen, so the list is fetched again from
	 * offset 0 after changes made in other activities.
	 */
	@Override
	public void onResume() {
		super.onResume();
		pageIndex = 0;
		new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
	}
	
	/**
	 * Handles buttons wired from the layout: each status button sets fyTypeFilter, each type
	 * button sets houseTypeFilter, and both reload from offset 0 keeping the other filter.
	 * Example: pressing status "3" then type "2" ends with a request for status 3, type 2, offset
	 * 0, size 10.
	 */
	public void onClick(View view) {
		pageIndex = 0;
		switch (view.getId()) {
		case R.id.radioZjAllfy:
			fyTypeFilter = "1";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioZjTjfy:
			fyTypeFilter = "2";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioZjYtfy:
			fyTypeFilter = "3";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioZjSpfy:
			fyTypeFilter = "4";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioZjGrkzjfy:
			fyTypeFilter = "5";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioZjYjqlfy:
			// The clean button leaves both filters unchanged; the list reloads only after the
			// server replies Success.
			new ExpiredCleanTask().execute(userId);
			break;
		case R.id.radioGrAllfy:
			fyTypeFilter = "1";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioGrYtfy:
			fyTypeFilter = "3";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioGrSpfy:
			fyTypeFilter = "4";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioTypeAll:
			houseTypeFilter = "1";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioTypeCs:
			houseTypeFilter = "2";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioTypeCz:
			houseTypeFilter = "3";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioTypeHz:
			houseTypeFilter = "4";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioTypeQg:
			houseTypeFilter = "5";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;
		case R.id.radioTypeQz:
			houseTypeFilter = "6";
			new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, pageIndex+"", pageSize+"");
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	/**
	 * Reads rows from the list passed in, which is the activity's houseList, and also reads the
	 * activity's fyTypeFilter and member while binding, so a filter change shows on the next
	 * notifyDataSetChanged.
	 */
	class HouseAdapter extends BaseAdapter {
		
		final SourceManageActivity activity = SourceManageActivity.this;
		Context context;
		List<MyHouseInfo> houses;
		
		public HouseAdapter(Context context, List<MyHouseInfo> houses) {
			this.context = context;
			this.houses = houses;
		}

		@Override
		public int getCount() {
			return houses.size();
		}

		@Override
		public Object getItem(int position) {
			return houses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("InflateParams") 
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are looked up once per inflated row and reused through the tag, so each
			// property set below is set in every branch of its condition; otherwise a recycled row
			// would keep the previous row's state.
			ViewHolder viewHolder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.listview_srousehouse_item, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.tvFwzl);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.ivImage);
				viewHolder.typeText = (TextView) convertView.findViewById(R.id.tvFylx);
				viewHolder.dateText = (TextView) convertView.findViewById(R.id.tvFbrq);
				viewHolder.expireText = (TextView) convertView.findViewById(R.id.tvGqqx);
				viewHolder.expireLabel = (TextView) convertView.findViewById(R.id.textView1);
				viewHolder.auditText = (TextView) convertView.findViewById(R.id.tvSfsh);
				viewHolder.recommendText = (TextView) convertView.findViewById(R.id.tvSftj);
				viewHolder.viewButton = (Button) convertView.findViewById(R.id.btnListCk);
				viewHolder.viewAltButton = (Button) convertView.findViewById(R.id.btnListCk1);
				viewHolder.copyButton = (Button) convertView.findViewById(R.id.btnListFz);
				viewHolder.updateButton = (Button) convertView.findViewById(R.id.btnListGx);
				viewHolder.recommendButton = (Button) convertView.findViewById(R.id.btnListTj);
				viewHolder.editButton = (Button) convertView.findViewById(R.id.btnListXg);
				viewHolder.deleteButton = (Button) convertView.findViewById(R.id.btnListSc);
				viewHolder.areaText = (TextView) convertView.findViewById(R.id.tvSpace);
				viewHolder.priceText = (TextView) convertView.findViewById(R.id.tvPrice);
				viewHolder.rl1Layout = (RelativeLayout) convertView.findViewById(R.id.rl1);
				viewHolder.rl2Layout = (RelativeLayout) convertView.findViewById(R.id.rl2);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			if ("5".equals(fyTypeFilter)) {
				viewHolder.rl2Layout.setVisibility(View.VISIBLE);
				viewHolder.rl1Layout.setVisibility(View.GONE);
			} else {
				viewHolder.rl1Layout.setVisibility(View.VISIBLE);
				viewHolder.rl2Layout.setVisibility(View.GONE);	
			}
			
			MyHouseInfo house = houses.get(position);
			viewHolder.titleText.setText(house.getFwzl());
			viewHolder.typeText.setText(house.getFylx());
			viewHolder.dateText.setText(house.getFbrq());
			// A price that trims to "0" shows the fixed label; otherwise the three type strings
			// compared here get one unit suffix and every other type gets the other suffix.
			if ("0".equals(CommonUtils.trimTrailingZeros(house.getJg()))) {
				viewHolder.priceText.setText("面议");
			} else if ("出租".equals(house.getFylx()) | "求租".equals(house.getFylx()) | "合租".equals(house.getFylx())) {
				viewHolder.priceText.setText(CommonUtils.trimTrailingZeros(house.getJg()) + "元");
			} else {
				viewHolder.priceText.setText(CommonUtils.trimTrailingZeros(house.getJg()) + "万元");
			}
			viewHolder.areaText.setText(CommonUtils.trimTrailingZeros(house.getMj()) + "平米");
			// A period value containing a hyphen replaces the text with the expired label and
			// hides the caption view beside it; any other value is shown as it is with the caption
			// visible.
			if (house.getGqqx().contains("-")) {
				viewHolder.expireText.setText("已过期");
				viewHolder.expireLabel.setVisibility(View.GONE);
			} else {
				viewHolder.expireText.setText(house.getGqqx());
				viewHolder.expireLabel.setVisibility(View.VISIBLE);
			}
			if ("y".equals(house.getSftj())) {
				viewHolder.recommendText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.recommendText.setVisibility(View.GONE);
			}
			if ("n".equals(house.getSfsh())) {
				viewHolder.auditText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.auditText.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage("http://www.house-listings.example" + house.getTp(), viewHolder.imageView);
			
			// The recommend button is hidden for type id "1" and shown for type id "2", where its
			// caption follows the row's recommended flag; RecommendClickListener receives only the
			// position, not the row.
			if ("1".equals(member.getTypeid())) {   //个人
				viewHolder.recommendButton.setVisibility(View.GONE);
			} else if ("2".equals(member.getTypeid())) {   //中介
				viewHolder.recommendButton.setVisibility(View.VISIBLE);
				if ("y".equals(house.getSftj())) {
					viewHolder.recommendButton.setText("取消推荐");
				} else {
					viewHolder.recommendButton.setText("推荐");	
				}
			}
			// Update and delete stay enabled only when the row's change flag is exactly "0"; any
			// other value, including null, greys and disables both.
			if ("0".equals(house.getIschange())) {   //未在编辑可删除
				viewHolder.updateButton.setTextColor(Color.parseColor("#ff19acca"));
				viewHolder.deleteButton.setTextColor(Color.parseColor("#ff19acca"));
				viewHolder.updateButton.setEnabled(true);
				viewHolder.deleteButton.setEnabled(true);
			} else {   //在编辑不可删除
				viewHolder.updateButton.setTextColor(Color.GRAY);
				viewHolder.deleteButton.setTextColor(Color.GRAY);
				viewHolder.updateButton.setEnabled(false);
				viewHolder.deleteButton.setEnabled(false);
			}
			
			// Fresh listeners are built on every bind so each captures the row shown now rather
			// than the one the recycled view held before.
			viewHolder.viewButton.setOnClickListener(new OpenHouseDetailListener(this, house));
			viewHolder.viewAltButton.setOnClickListener(new OpenHouseDetailCopyListener(this, house));
			viewHolder.editButton.setOnClickListener(new OpenEditHouseListener(this, house));
			viewHolder.copyButton.setOnClickListener(new OpenCopyHouseListener(this, house));   //复制发布
			viewHolder.updateButton.setOnClickListener(new SourceManageUpdateListener(this, house, position));
			viewHolder.deleteButton.setOnClickListener(new DeleteHouseClickListener2(this, house, position));
			viewHolder.recommendButton.setOnClickListener(new RecommendClickListener(this, position));
			return convertView;
		}
		
		final class ViewHolder {
			TextView titleText;
			TextView typeText;
			TextView dateText;
			TextView expireText;
			TextView expireLabel;
			TextView auditText;
			TextView recommendText;
			TextView areaText;
			TextView priceText;
			Button viewButton;
			Button viewAltButton;
			Button copyButton;
			Button updateButton;
			Button recommendButton;
			Button editButton;
			Button deleteButton;
			RelativeLayout rl1Layout;
			RelativeLayout rl2Layout;
			ImageView imageView;
		}
	}
	
	/**
	 * Expects five string arguments: user id, status filter, type filter, offset and page size.
	 */
	class HouseListTask extends AsyncTask<String, Void, String> {
		private LoadingDialog dialog = null;
		private boolean firstPage;
		
		@Override
		protected void onPreExecute() {
			if (pageIndex == 0) {
				dialog = LoadingDialog.createDialog(SourceManageActivity.this);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Captured here so showResult knows whether to replace or append, whatever pageIndex
			// holds when the reply arrives.
			firstPage = "0".equals(params[3]);
			return requestHouses(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		protected String requestHouses(String... params) {
			return PersonalHouseService.fetchPersonalHouses(params[0], params[1], params[2], params[3], params[4]);
		}
		
		/**
		 * Gson returns null for an empty reply and throws on text that is not JSON; the throw path
		 * toasts the raw reply, while a null page falls through to the failure toast below.
		 */
		protected void showResult(String result) {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			PaginationMap<MyHouseInfo> page = new PaginationMap<MyHouseInfo>();
			try {
				Gson gson = new Gson();
				page = gson.fromJson(result, new SourceManagePageType(this).getType());
			} catch (Exception e) {
				Toast.makeText(SourceManageActivity.this, result, Toast.LENGTH_LONG).show();
			}
			
			if (refreshing) {
				refreshing = false;
				listView.stopRefresh();
			} else if (loadingMore) {
				loadingMore = false;
				listView.stopLoadMore();
			}
			// The load-more footer is hidden after every reply, successful or not.
			loadMoreLayout.setVisibility(View.INVISIBLE);
			
			if (page != null && page.getList() != null) {
				// A request from offset 0 replaces the rows and scrolls to the top, also when a
				// reload after an edit asks for it while pageIndex is past the first page.
				if (firstPage) {
					houseList.clear();
				}
				houseList.addAll(page.getList());
				adapter.notifyDataSetChanged();
				if (firstPage) {
					listView.setSelectionAfterHeaderView();
				}
				// All rows count as loaded once the server's total equals the rows held. Example:
				// a total of 23 with pages of 10 gives 10, 20, then 23 rows, and only the third
				// reply turns load-more off.
				if (page.getQuantity() == houseList.size()) {
					listView.onAllLoaded();
					allLoaded = true;
					listView.setNoMoreData(true);
				} else {
					allLoaded = false;
					listView.setNoMoreData(false);
				}
			} else {
				Toast.makeText(SourceManageActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Passes its first two arguments to the delete service and reloads the list on success.
	 */
	class DeleteTask extends AsyncTask<String, Void, String> {
		private LoadingDialog dialog = null;
		
		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(SourceManageActivity.this);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return requestDelete(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		protected String requestDelete(String... params) {
			return PersonalHouseService.deletePersonalHouse(params[0], params[1]);
		}
		
		protected void showResult(String result) {
			// onPreExecute always creates the dialog, so it is dismissed here without a null
			// check.
			dialog.dismiss();
			dialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(SourceManageActivity.this, "房源删除成功", Toast.LENGTH_LONG).show();
				// Reloads from offset 0 with a page size one below the current row count, so a
				// list showing 10 rows requests 9 after one is removed.
				new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, 0+"", (houseList.size()-1)+"");
			} else {
				Toast.makeText(SourceManageActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	class UpdateTask extends AsyncTask<String, Void, String> {
		private LoadingDialog dialog = null;
		
		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(SourceManageActivity.this);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return requestUpdate(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		protected String requestUpdate(String... params) {
			return PersonalHouseService.updatePersonalHouse(params[0], params[1]);
		}
		
		protected void showResult(String result) {
			dialog.dismiss();
			dialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(SourceManageActivity.this, "房源更新成功", Toast.LENGTH_LONG).show();
				// Reloads from offset 0 with the current row count as page size, so every page
				// already loaded comes back in one request; with 20 rows shown it requests 20.
				new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, 0+"", houseList.size()+"");
			} else {
				Toast.makeText(SourceManageActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	class RecommendTask extends AsyncTask<String, Void, String> {
		private LoadingDialog dialog = null;
		
		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(SourceManageActivity.this);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return requestRecommend(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		/**
		 * Uses the first, second and fourth arguments and skips the third, so a caller must pass
		 * at least four.
		 */
		protected String requestRecommend(String... params) {
			return PersonalHouseService.recommendPersonalHouse(params[0], params[1], params[3]);
		}
		
		protected void showResult(String result) {
			dialog.dismiss();
			dialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(SourceManageActivity.this, "房源推荐成功", Toast.LENGTH_LONG).show();
				new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, 0+"", houseList.size()+"");
			} else {
				Toast.makeText(SourceManageActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	class CancelRecommendTask extends AsyncTask<String, Void, String> {
		private LoadingDialog dialog = null;
		
		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(SourceManageActivity.this);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return requestCancelRecommend(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		protected String requestCancelRecommend(String... params) {
			// Passes its first two arguments to the cancel service; on success the list reloads
			// with the current row count as page size.
			return PersonalHouseService.recommendBackPersonalHouse(params[0], params[1]);
		}
		
		protected void showResult(String result) {
			dialog.dismiss();
			dialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(SourceManageActivity.this, "房源取消推荐成功", Toast.LENGTH_LONG).show();
				new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, 0+"", houseList.size()+"");
			} else {
				Toast.makeText(SourceManageActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	class ExpiredCleanTask extends AsyncTask<String, Void, String> {
		private LoadingDialog dialog = null;
		
		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(SourceManageActivity.this);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return requestClean(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		/**
		 * Needs only the user id; the server decides which listings count as expired.
		 */
		protected String requestClean(String... params) {
			return PersonalHouseService.clearOutdatedHouses(params[0]);
		}
		
		protected void showResult(String result) {
			dialog.dismiss();
			dialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(SourceManageActivity.this, "过期房源清理成功", Toast.LENGTH_LONG).show();
				// Same reload as after a delete: offset 0 and one row fewer than currently held.
				new HouseListTask().execute(userId, fyTypeFilter, houseTypeFilter, 0+"", (houseList.size()-1)+"");
			} else {
				Toast.makeText(SourceManageActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
	}	
	
	private final class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
				// FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing HouseDetailActivity
				// in the task instead of stacking another copy.
				Intent intent = new Intent();
				  // 打开房源详情
			      intent.setClass(SourceManageActivity.this, HouseDetailActivity.class);
			      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			      // 房源编号（列表头部占第一个位置）
			      intent.putExtra("id", houseList.get(position-1).getFyid());
			      // 数据库名称
			      intent.putExtra("databaseName", "jy510_esf");
			      //房源类型
			      intent.putExtra("fwlx", houseList.get(position-1).getFylx());
			      // 启动Activity
				  startActivity(intent);
	 }
		
   }
}
