/*
 * Shows a paged, searchable list of house listings for the signed-in member and lets each row be
 * viewed, edited, copied, refreshed, deleted or recommended. onCreate parses the member from saved
 * preferences, wires the views and listeners, and starts LoadHousesTask with the user id, the
 * search text, a start index and a page size. LoadHousesTask fetches a JSON page off the UI thread
 * and merges it into the shared houses list according to whichever of isRefreshing, isLoadingMore
 * or isReloading is set when the result arrives. The delete, update, recommend and
 * cancel-recommend tasks call the service and, on a "Success" reply, reload from index 0 with
 * enough rows to cover the current list. HouseListAdapter renders houses and hands each row's
 * button clicks to listener objects built with the adapter and that row's house or position.
 */
package com.jy510.house;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.MyHouseInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.service.PersonalHouseService;
import com.jy510.util.CommonUtils;
import com.jy510.util.ListViewUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SourceSearchActivity extends BaseActivity {

	private TextView countText;
	EditText searchEdit;
	TextView titleText;
	ImageView clearIcon;
	Button searchButton;
	XListView listView;
	
	/**
	 * Bound to the houses list in onCreate, so refilling houses in place and calling
	 * notifyDataSetChanged is enough to redraw it.
	 */
	private HouseListAdapter adapter;
	List<MyHouseInfo> houses;
	/**
	 * Parsed from the USER_INFO preference; its typeid decides how every row's recommend button is
	 * shown.
	 */
	MemberInfo member;
	String communityName;
	String userId;
	String keyword;
	/**
	 * Paging values travel to the service as strings: the first load asks for rows starting at 0,
	 * 10 at a time.
	 */
	String startIndex = "0";
	String pageSize = "10";
	/**
	 * Set only in the load-more branch once the merged row count equals the server's total
	 * quantity.
	 */
	boolean noMoreData = false;
	/**
	 * These three flags choose how onHousesLoaded merges a result; each is cleared by its own
	 * branch, and they are tested in the order refresh, load more, reload, so refresh wins if
	 * several are set.
	 */
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	private boolean isReloading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_source);
		
		Intent intent = getIntent();
		// Must be read before initViews, which copies it into the search box.
		if (intent != null) communityName = intent.getStringExtra("xiaoqu");
		
		// Any exception while reading or parsing the stored JSON sends the user to LoginActivity;
		// startActivity does not end onCreate, so setup below still runs.
		try {
			String userJson = SharedPrefsUtils.getString2(this, "USER_INFO", "");
			Gson gson = new Gson();
			Type typeOfT = new SourceSearchMemberType(this).getType();
			member = gson.fromJson(userJson, typeOfT);
			userId = member.getUserid();
			if (member == null) {
				startActivity(new Intent(this, LoginActivity.class));
			}  
		} catch (Exception e) {
			startActivity(new Intent(this, LoginActivity.class));
		}
		
		// Assigns searchEdit, clearIcon, searchButton and listView, so it has to run before the
		// listeners below are attached.
		initViews();

		//设置输入框监听事件
 		searchEdit.addTextChangedListener(new SearchTextWatcher4(this));
 		//输入框清空 事件监听
 		clearIcon.setOnClickListener(new SearchRestartClickListener(this));
 		//搜索按钮 事件监听
 		searchButton.setOnClickListener(new SearchButtonClickListener(this));
 		
 		// The adapter keeps this same list object, which is why later code clears and refills
 		// houses instead of replacing the field.
 		houses = new ArrayList<MyHouseInfo>();
 		adapter = new HouseListAdapter(this, houses);
 		listView.setAdapter(adapter);
 		// A prefilled community name means the box already has text, so its clear icon is shown
 		// from the start.
 		if(communityName != null){
 			clearIcon.setVisibility(View.VISIBLE);
 		}
 		// Read after initViews so it holds the prefilled community name when one was passed; with
 		// none it is an empty string.
 		keyword = searchEdit.getText().toString().trim();
 		// Argument order user id, keyword, start, size must match the indexes fetchHouses reads.
 		new LoadHousesTask().execute(userId, keyword, startIndex, pageSize);
	}

	/**
	 * 初始化控件
	 */
	public void initViews(){
		//输入框
		searchEdit = (EditText) findViewById(R.id.etSearch); 
 		//标题
 		titleText = (TextView) findViewById(R.id.txtTitle); 
 		//数量
 		countText = (TextView) findViewById(R.id.wacount_text);
 		titleText.setText("房源搜索");
 		
 		if(communityName != null){
 			searchEdit.setText(communityName);
 		}
 		//输入框右面的 清空 按钮
 		clearIcon = (ImageView) findViewById(R.id.ivDeleteText);
 		//搜索按钮
 		searchButton = (Button) findViewById(R.id.btnSearch);
 		//房源列表
 		listView = (XListView) findViewById(R.id.main_listView);
 		// Row taps open the detail screen; see HouseItemClickListener for how the list position
 		// maps to houses.
 		listView.setOnItemClickListener(new HouseItemClickListener());
 		listView.setNoMoreData(true);
 		listView.setPullRefreshEnable(true);
 		listView.setRefreshTime(CommonUtils.getNowDateTime());
 		// The listener is handed this activity so its callbacks can reach the fields above.
 		listView.setListViewListener(new SearchListListener(this));
	}
	
	/**
	 * 以用户id为条件初始化 房源数据
	 */
	class LoadHousesTask extends AsyncTask<String, Integer, Object>{
		
		/**
		 * Created and shown in onPreExecute on the UI thread and dismissed once in onHousesLoaded;
		 * each task instance owns its own dialog.
		 */
		private LoadingDialog dialog = null;

		@Override
		protected Object doInBackground(String... params) {
			// Runs off the UI thread and returns the raw response string, which onPostExecute
			// casts back to String.
			return fetchHouses(params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onHousesLoaded((String) result);
		}
		
		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(SourceSearchActivity.this);
			dialog.show();
		}
		
		protected void onHousesLoaded(String result) {
			// Dismissed before parsing so the dialog closes on every outcome, including a parse
			// failure.
			dialog.dismiss();
			dialog = null;
			//将分页查询的房源结果赋给 分页结果对象以展示到列表中
			@SuppressWarnings("unchecked")
			PaginationMap<MyHouseInfo> pageMap = new PaginationMap<MyHouseInfo>();
			Gson gson = new Gson();
			Type typeOfT;
			// If parsing throws, pageMap keeps the fresh instance made above and the raw response
			// is shown as a toast; the check below decides whether anything else happens.
			try{
				typeOfT = new SearchPageType(this).getType();
				pageMap = gson.fromJson(result, typeOfT);
			}catch(Exception e){
				Toast.makeText(SourceSearchActivity.this, result, Toast.LENGTH_LONG).show();
			}
			// Returning here leaves houses, the adapter and the count text exactly as they were.
			if (pageMap == null || pageMap.getList() == null) {
				Toast.makeText(SourceSearchActivity.this, "数据获取失败", Toast.LENGTH_LONG).show();
				return;
			}
			/**
			 * 若为刷新操作,则将原houses及返回houses整体去重后填充原houses
			 * 若为加载更多操作,则将原houses,在去重与返回houses的非重复部分追加到houses中
			 * 若为重载操作,则直接替换houses,无须去重与设定end_loading
			 */
			if (isRefreshing) { // refresh
				//具有刷新标识,将返回结果缓存
				@SuppressWarnings("unchecked")
				List<MyHouseInfo> dest = new ArrayList<MyHouseInfo>();
				// New page first, then existing rows: houses [A, B] with page [C, A] gives [C, A,
				// A, B], which is passed to removeDuplicates before replacing houses.
				dest.addAll(pageMap.getList());
				dest.addAll(houses);
				//运用工具类 追加去重后的房源数据
				dest = (List<MyHouseInfo>) CommonUtils.removeDuplicates(dest);
				//清空原有数据并重新设置
				@SuppressWarnings("unchecked")
				List<MyHouseInfo> der = (List<MyHouseInfo>) dest;
				// Clear and addAll keep the list object the adapter holds.
				houses.clear();
				houses.addAll(der);
				// The refresh indicator is stopped and the flag cleared so the next result is not
				// merged as a refresh.
				listView.stopRefresh();
				isRefreshing = false;
			} else if(isLoadingMore) { // load more
				//具有加载更多标识 ,将返回结果追加到原列表并去重
				@SuppressWarnings("unchecked")
				List<MyHouseInfo> dest = new ArrayList<MyHouseInfo>();
				// Existing rows first, then the page, so new rows land at the end: houses [A, B]
				// with page [B, C] gives [A, B, B, C] before removeDuplicates.
				dest.addAll(houses);
				dest.addAll(pageMap.getList());
				List<MyHouseInfo> der = CommonUtils.removeDuplicates(dest);
				houses.clear();
				houses.addAll(der);
				// After clearing the flag, an exact match with the total ends paging: 20 rows with
				// quantity 20 calls onAllLoaded, while 20 of 35 only stops the load-more
				// indicator.
				isLoadingMore = false;
				//已全部加载时标记无更多数据
				if (houses.size() == pageMap.getQuantity()) {
					noMoreData = true;
					listView.onAllLoaded();
				} else {
					listView.stopLoadMore();
				}
			}else if(isReloading){// reload
				//具有重载标识,清空原数据,设置返回结果,清除标识
				houses.clear();
				// A reload replaces the list as returned, without removeDuplicates and without
				// touching noMoreData or the list's indicators.
				houses.addAll(pageMap.getList());
				isReloading = false;
			} else { // first load
				// With no flag set, the result also replaces the list outright; the follow-up
				// reloads started by the other tasks take this path unless a flag is set.
				houses.clear();
				houses.addAll(pageMap.getList());
			}
			// Every branch that gets here redraws and resizes the list; the count text shows the
			// server's total quantity, not houses.size().
			adapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(listView);
			countText.setText("共" + pageMap.getQuantity() + "条房源");
		}
		
		protected String fetchHouses(String... params) {
			// params holds user id, keyword, start index and page size in that order; this local
			// string shadows the houses field.
			String houses = PersonalHouseService.searchPersonalHouses(params[0], params[1], 
					params[2], params[3]);
			return houses;
		}	
	}
	
	/**
	 * 删除房源 异步任务
	 */
	class DeleteHouseTask extends AsyncTask<String, Integer, Object>{
		
		private LoadingDialog dialog = null;

		@Override
		protected Object doInBackground(String... params) {
			return deleteHouse(params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onDeleteFinished((String) result);
		}
		
		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(SourceSearchActivity.this);
			dialog.show();
		}
		
		protected void onDeleteFinished(String result) {
			dialog.dismiss();
			dialog = null;
			// Only the exact string "Success" counts; any other reply is shown to the user as a
			// toast.
			if ("Success".equals(result)) {
				Toast.makeText(SourceSearchActivity.this, "房源删除成功", Toast.LENGTH_LONG).show();
				// One row was removed, so the reload asks for one fewer than currently shown: 10
				// rows on screen requests 9 starting at 0.
				new LoadHousesTask().execute(userId, keyword, "0", (houses.size() - 1) + "");
			} else {
				Toast.makeText(SourceSearchActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
		
		protected String deleteHouse(String... params) {
			// Only the first two arguments are sent to the service.
			String result = PersonalHouseService.deletePersonalHouse(params[0], params[1]);
			return result;
		}	
	}

	/**
	 * 更新房源 异步任务
	 */
	class UpdateHouseTask extends AsyncTask<String, Integer, Object>{
		
		private LoadingDialog dialog = null;

		@Override
		protected Object doInBackground(String... params) {
			return updateHouse(params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onUpdateFinished((String) result);
		}
		
		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(SourceSearchActivity.this);
			dialog.show();
		}
		
		protected void onUpdateFinished(String result) {
			dialog.dismiss();
			dialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(SourceSearchActivity.this, "房源更新成功", Toast.LENGTH_LONG).show();
				// Reloads as many rows as are on screen, so a list grown to 25 by load-more comes
				// back with 25 rows.
				new LoadHousesTask().execute(userId, keyword, "0", houses.size() + "");
			} else {
				Toast.makeText(SourceSearchActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
		
		protected String updateHouse(String... params) {
			String result = PersonalHouseService.updatePersonalHouse(params[0], params[1]);
			return result;
		}	
	}

	/**
	 * 房源推荐异步任务
	 */
	class RecommendTask extends AsyncTask<String, Integer, Object>{
		
		private LoadingDialog dialog = null;

		@Override
		protected Object doInBackground(String... params) {
			return recommendHouse(params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onRecommendFinished((String) result);
		}
		
		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(SourceSearchActivity.this);
			dialog.show();
		}
		
		protected void onRecommendFinished(String result) {
			dialog.dismiss();
			dialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(SourceSearchActivity.this, "房源推荐成功", Toast.LENGTH_LONG).show();
				new LoadHousesTask().execute(userId, keyword, "0", houses.size() + "");
			} else {
				Toast.makeText(SourceSearchActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
		
		protected String recommendHouse(String... params) {
			// Reads indexes 0, 1 and 3, so callers must pass at least four strings; index 2 is not
			// sent.
			String result = PersonalHouseService.recommendPersonalHouse(params[0], params[1], params[3]);
			return result;
		}	
	}

	/**
	 * 取消推荐房源异步任务
	 */
	class CancelRecommendTask extends AsyncTask<String, Integer, Object>{
		
		private LoadingDialog dialog = null;

		@Override
		protected Object doInBackground(String... params) {
			return cancelRecommend(params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onCancelRecommendFinished((String) result);
		}
		
		@Override
		protected void onPreExecute() {
			dialog = LoadingDialog.createDialog(SourceSearchActivity.this);
			dialog.show();
		}
		
		protected void onCancelRecommendFinished(String result) {
			dialog.dismiss();
			dialog = null;
			if ("Success".equals(result)) {
				Toast.makeText(SourceSearchActivity.this, "房源取消推荐成功", Toast.LENGTH_LONG).show();
				new LoadHousesTask().execute(userId, keyword, "0", houses.size() + "");
			} else {
				Toast.makeText(SourceSearchActivity.this, result, Toast.LENGTH_LONG).show();
			}
		}
		
		protected String cancelRecommend(String... params) {
			// Only the first two arguments are sent to the service.
			String result = PersonalHouseService.recommendBackPersonalHouse(params[0], params[1]);
			return result;
		}	
	}

	/**
	 * 房源列表项 的 适配器
	 */
	class HouseListAdapter extends BaseAdapter{
		
		/**
		 * Reference to the enclosing activity, reachable by the row listeners that are given this
		 * adapter.
		 */
		final SourceSearchActivity activity = SourceSearchActivity.this;
		Context context;
		/**
		 * The same list object as the activity's houses field, so in-place changes there are what
		 * getCount and getView see.
		 */
		List<MyHouseInfo> houses;
		
		public HouseListAdapter(Context context, List<MyHouseInfo> houses) {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			final int pos = position;
			HouseViewHolder holder = null;
			// Rows are inflated and their views looked up only once; the holder is stored as the
			// tag so recycled rows skip findViewById.
			if (convertView == null) {// 如果缓存convertView为空，则需要创建View
				//通过系统服务获取LayoutInflater的实例
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				//加载listview_srousehouse_item.xml,并返回convertView
				convertView = inflater.inflate(R.layout.listview_srousehouse_item, parent, false);
				holder = new HouseViewHolder();	
				
				holder.typeText = (TextView) convertView.findViewById(R.id.tvFwzl);
				
				holder.photoView = (ImageView) convertView.findViewById(R.id.ivImage);
				holder.rentTypeText = (TextView) convertView.findViewById(R.id.tvFylx);
				holder.publishDateText = (TextView) convertView.findViewById(R.id.tvFbrq);
				holder.expiryText = (TextView) convertView.findViewById(R.id.tvGqqx);
				holder.expiryLabel = (TextView) convertView.findViewById(R.id.textView1);
				holder.auditText = (TextView) convertView.findViewById(R.id.tvSfsh);
				holder.recommendText = (TextView) convertView.findViewById(R.id.tvSftj);
				holder.viewButton = (Button) convertView.findViewById(R.id.btnListCk);
				holder.viewAltButton = (Button) convertView.findViewById(R.id.btnListCk1);
				holder.copyButton = (Button) convertView.findViewById(R.id.btnListFz);
				holder.refreshButton = (Button) convertView.findViewById(R.id.btnListGx);
				holder.recommendButton = (Button) convertView.findViewById(R.id.btnListTj);
				holder.editButton = (Button) convertView.findViewById(R.id.btnListXg);
				holder.deleteButton = (Button) convertView.findViewById(R.id.btnListSc);
				holder.areaText = (TextView) convertView.findViewById(R.id.tvSpace);
				holder.priceText = (TextView) convertView.findViewById(R.id.tvPrice);
				holder.primaryLayout = (RelativeLayout) convertView.findViewById(R.id.rl1);
				holder.secondaryLayout = (RelativeLayout) convertView.findViewById(R.id.rl2);
				
				convertView.setTag(holder);
			} else {
				holder = (HouseViewHolder) convertView.getTag();
			}
			
			// Reset on every bind because a recycled row may carry visibility set for an earlier
			// row.
			holder.primaryLayout.setVisibility(View.VISIBLE);
			holder.secondaryLayout.setVisibility(View.GONE);
			
			//得到houses中position下标的House对象
			MyHouseInfo house = houses.get(position);
			holder.typeText.setText(house.getFwzl());
			holder.rentTypeText.setText(house.getFylx());
			holder.publishDateText.setText(house.getFbrq());
			// Rental listings ("出租") show the price in yuan; every other type shows it in units of
			// ten thousand yuan ("万元").
			if("出租".equals(house.getFylx())){
				holder.priceText.setText(CommonUtils.trimTrailingZeros(house.getJg()) + "元");
			}else{
				holder.priceText.setText(CommonUtils.trimTrailingZeros(house.getJg()) + "万元");
			}
			holder.areaText.setText(CommonUtils.trimTrailingZeros(house.getMj()) + "平米");
			String ExpiryText = house.getGqqx();
			
			// Any expiry value containing "-" is shown as expired and its label is hidden;
			// otherwise the value is shown with its label.
			if (ExpiryText.contains("-")) {
				holder.expiryText.setText("已过期");
				holder.expiryLabel.setVisibility(View.GONE);
			} else {
				holder.expiryText.setText(house.getGqqx());
				holder.expiryLabel.setVisibility(View.VISIBLE);
			}
			// The recommended badge appears only for "y", and the audit badge below only for "n";
			// every other value hides them.
			if ("y".equals(house.getSftj())) {
				holder.recommendText.setVisibility(View.VISIBLE);
			} else {
				holder.recommendText.setVisibility(View.GONE);
			}
			if ("n".equals(house.getSfsh())) {
				holder.auditText.setVisibility(View.VISIBLE);
			} else {
				holder.auditText.setVisibility(View.GONE);
			}
			// The listing's image path is appended to a fixed host and loaded into the row through
			// the shared ImageLoader instance.
			String imageUri = "http://www.estate-app.example"+house.getTp();
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(imageUri, holder.photoView);

			// Typeid "1" hides the recommend button; "2" labels it "cancel recommend" or
			// "recommend" by the listing's current state; member is shared, so every row takes the
			// same branch.
			if ("1".equals(member.getTypeid())) {
				holder.recommendButton.setVisibility(View.GONE);
			} else if ("2".equals(member.getTypeid())) {
				if ("y".equals(house.getSftj())) {
					holder.recommendButton.setText("取消推荐");
				} else {
					holder.recommendButton.setText("推荐");
				}
			}
			
			/**
			 * 判断是否可以刷新和删除房源
			 */
			if ("0".equals(house.getIschange())) {
				// Ischange "0" enables refresh and delete in a fixed accent color; any other value
				// greys out and disables both.
				holder.refreshButton.setTextColor(Color.parseColor("#ff19acca"));
				holder.deleteButton.setTextColor(Color.parseColor("#ff19acca"));
				holder.refreshButton.setEnabled(true);
				holder.deleteButton.setEnabled(true);
			} else {
				holder.refreshButton.setTextColor(Color.GRAY);
				holder.deleteButton.setTextColor(Color.GRAY);
				holder.refreshButton.setEnabled(false);
				holder.deleteButton.setEnabled(false);
			}
			// New listeners are attached on every bind so a recycled view always acts on the
			// current row; pos is the adapter index with no header offset.
			holder.viewButton.setOnClickListener(new SearchDetailClickListener(this,house));
			holder.viewAltButton.setOnClickListener(new SearchOldDetailClickListener(this, house));
			holder.editButton.setOnClickListener(new SearchEditClickListener(this, house));
			holder.copyButton.setOnClickListener(new SearchCopyClickListener(this, house));
			holder.refreshButton.setOnClickListener(new SearchItemActionListener(this, pos));
			holder.deleteButton.setOnClickListener(new SearchDeleteDialogListener(this, pos));
			holder.recommendButton.setOnClickListener(new SearchRecommendClickListener(this, pos));
			return convertView;
		}
		
		
		/**
		 * Caches one row's views so getView binds data without repeated lookups.
		 */
		final class HouseViewHolder {
			TextView typeText;
			TextView rentTypeText;
			TextView publishDateText;
			TextView expiryText;
			TextView expiryLabel;
			TextView auditText;
			TextView recommendText;
			TextView areaText;
			TextView priceText;
			Button viewButton;
			Button viewAltButton;
			Button copyButton;
			Button refreshButton;
			Button recommendButton;
			Button editButton;
			Button deleteButton;
			RelativeLayout primaryLayout;
			RelativeLayout secondaryLayout;
			ImageView photoView;
		}
	}
	
	private final class HouseItemClickListener implements AdapterView.OnItemClickListener{
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(SourceSearchActivity.this, HouseDetailActivity.class);
			// Positions here are one above the houses index: a tap at position 1 opens
			// houses.get(0); the database name is a fixed value and fwlx carries the listing type.
			intent.putExtra("id", houses.get(position-1).getFyid());
			intent.putExtra("databaseName", "jy510_esf");
			intent.putExtra("fwlx", houses.get(position-1).getFylx());
			startActivity(intent);
		}
	}

}
