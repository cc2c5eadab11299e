/*
 * Shows a paged, filterable list of new-house listings. The filters are a search keyword and four
 * drop-down popups: district, price range, floor-area range and a three-group "more" menu. Each
 * filter is kept in a string field where "-1" (or an empty keyword) means unset, and each active
 * filter can appear as a removable tag in the filter bar. A new keyword or a removed tag resets
 * pageIndex to 0 and starts a HouseSearchTask. That task sends eleven string parameters in a fixed
 * order to NewHouseService.searchNewHouses off the UI thread, then merges the returned page into
 * houseList on the UI thread.
 */
package com.jy510.house;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jy510.adapter.NewHouseAdapter;
import com.jy510.entity.FirstClassItem;
import com.jy510.entity.MoreInfo;
import com.jy510.entity.NewHouseInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.popwindow.PriceRangePopWindow;
import com.jy510.popwindow.TwoArrayPopWindow;
import com.jy510.popwindow.TwoLevelPopWindow;
import com.jy510.util.CommonUtils;
import com.jy510.util.FilterOptions;
import com.jy510.util.LoadingDialog;
import com.jy510.service.NewHouseService;
import com.jy510.view.DeleteButtonItem;
import com.jy510.view.DeleteButtonView;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class NewHouseActivity extends BaseActivity {
	// 过滤条件标签列表
	DeleteButtonView filterBar;
	/**
	 * Null whenever no keyword tag is in the bar, so code checks for null before removing or
	 * reusing it.
	 */
	private DeleteButtonItem keywordTag; // 关键字
	/**
	 * Like keywordTag, each tag field is null while its filter has no tag, and FilterTagListener
	 * removes the tag and nulls the field.
	 */
	DeleteButtonItem areaTag; // 区域
	DeleteButtonItem priceTag; // 价格
	DeleteButtonItem spaceTag; // 面积
	DeleteButtonItem moreTagOne; // 更多条件1
	DeleteButtonItem moreTagTwo; // 更多条件2
	DeleteButtonItem moreTagThree; // 更多条件3

	// 上部过滤条件按钮
	private RelativeLayout areaLayout;
	private RelativeLayout priceLayout;
	private RelativeLayout spaceLayout;
	private RelativeLayout moreLayout;
	private TextView searchText;// 搜索文字
	TextView areaText;// 区域文字
	TextView priceText;// 价格文字
	TextView spaceText;// 面积文字
	TextView moreText;// 更多文字
	LinearLayout loadMoreLayout;

	// 房源列表
	XListView listView;

	// 房源数目提示文本 wacount
	private TextView totalCountText;

	private NewHouseAdapter houseAdapter;

	private List<NewHouseInfo> houseList;
	private ArrayList<FirstClassItem> areaItems;
	ArrayList<MoreInfo> moreItems;

	TwoLevelPopWindow areaPopup;
	PriceRangePopWindow pricePopup;
	PriceRangePopWindow spacePopup;
	TwoArrayPopWindow morePopup;

	// 查询参数
	String areaId = "-1";
	/**
	 * As with areaId, "-1" marks an unset bound, and removing a tag puts the value back to "-1".
	 */
	String spaceMin = "-1";
	String spaceMax = "-1";
	String priceMin = "-1";
	String priceMax = "-1";
	/**
	 * Page 0 is special: only then does a loading dialog show and showResult replace the list
	 * instead of appending to it.
	 */
	int pageIndex = 0;
	int pageSize = 20;
	/**
	 * The three "more" values match morePopup groups 0, 1 and 2 and filter tag indexes 4, 5 and 6.
	 */
	String moreTypeOne = "-1";
	String moreTypeTwo = "-1";
	String moreTypeThree = "-1";
	String defaultKeyword = "";
	/**
	 * Never null after initViews, because a missing "key" extra becomes "".
	 */
	public String keyword = "";

	/**
	 * Total matches reported by the last result, compared with houseList.size() to decide whether
	 * everything is loaded.
	 */
	private int totalQuantity = 0; // 结果集总共数量

	// 下拉刷新相关状态标识
	boolean isRefreshing = false;
	/**
	 * showResult clears whichever gesture flag is set, checking isRefreshing first, and stops the
	 * matching list animation.
	 */
	boolean isLoadingMore = false;
	boolean isAllLoaded = false;

	// 初始化布局，并进行事件监听绑定
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_house);
		// initViews must run first: initData uses listView and searchText, and its first search
		// reads the keyword set in initViews.
		initViews();
		initData();
	}

	/**
	 * 初始化布局组件
	 */
	private void initViews() {
		// 过滤条件标签，及其删除事件绑定
		filterBar = (DeleteButtonView) findViewById(R.id.deletebuttonview);
		// The index given to addButton comes back as FilterTagListener's index, so 0 is the
		// keyword, 1 to 3 are area, price and size, and 4 to 6 are the more groups.
		filterBar.setOnDeleteListener(new FilterTagListener());

		areaLayout = (RelativeLayout) findViewById(R.id.lay_area);
		priceLayout = (RelativeLayout) findViewById(R.id.lay_price);
		spaceLayout = (RelativeLayout) findViewById(R.id.lay_space);
		moreLayout = (RelativeLayout) findViewById(R.id.lay_more);
		searchText = (TextView) findViewById(R.id.tvSearch);
		areaText = (TextView) findViewById(R.id.tv_area);
		priceText = (TextView) findViewById(R.id.tv_price);
		spaceText = (TextView) findViewById(R.id.tv_space);
		moreText = (TextView) findViewById(R.id.tv_more);
		loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);

		// 过滤条件视图点击事件绑定
		FilterClickListener clickListener = new FilterClickListener();
		areaLayout.setOnClickListener(clickListener);
		priceLayout.setOnClickListener(clickListener);
		spaceLayout.setOnClickListener(clickListener);
		moreLayout.setOnClickListener(clickListener);

		listView = (XListView) findViewById(R.id.xListView);
		// Load-more starts enabled, and showResult turns it off once every match is in the list.
		listView.setNoMoreData(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime(CommonUtils.getNowDateTime());// 时间
		listView.setListViewListener(new NewHouseListLoadListener(this));

		totalCountText = (TextView) findViewById(R.id.wacount_text);

		// A keyword passed in by the launching activity is applied before the first search and
		// shown as tag 0.
		keyword = this.getIntent().getStringExtra("key");
		if (TextUtils.isEmpty(keyword)) {
			keyword = "";
		} else {
			searchText.setText(keyword);
			keywordTag = filterBar.addButton(keyword, 0);
		}
	}

	/**
	 * 初始化列表和弹出菜单
	 */
	private void initData() {
		houseList = new ArrayList<NewHouseInfo>();
		// The adapter holds houseList itself, so showResult changes that same list and then calls
		// notifyDataSetChanged.
		houseAdapter = new NewHouseAdapter(this, houseList);
		listView.setAdapter(houseAdapter);
		listView.setOnItemClickListener(new HouseItemClickListener());
		// 区域选择弹出菜单
		areaItems = FilterOptions.getDistrictTree();
		areaPopup = new TwoLevelPopWindow(this, areaItems);
		areaPopup.selectFirst(1);
		areaPopup.setOnSelectListener(new AreaFilterListener2(this));

		// 价格选择弹出菜单
		pricePopup = new PriceRangePopWindow(this, FilterOptions.getPriceRanges(), 2);
		pricePopup.setCallback(new PriceFilterListener2(this));

		// 面积选择弹出菜单
		spacePopup = new PriceRangePopWindow(this, FilterOptions.getAreaRanges(), 3);
		spacePopup.setCallback(new AreaSizeFilterListener(this));

		// 更多选择弹出菜单
		morePopup = new TwoArrayPopWindow(this);
		// moreItems shares the popup's menu list rather than building its own.
		moreItems = morePopup.getMenus();
		morePopup.setCallback(new MoreFilterSelectListener(this));

		// 开始查询
		new HouseSearchTask().execute(areaId, spaceMin, spaceMax, priceMin,
				priceMax, moreTypeOne, moreTypeTwo, moreTypeThree,
				pageIndex + "", pageSize + "", keyword);
	}

	/**
	 * 地图找房、搜索 监听
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		// Repeated taps within the debounce window are dropped.
		if (CommonUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.lay_search: // 关键字搜索
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("type", "2");
			intent.putExtra("typeid", "1");
			// Request code 1 is the one onActivityResult checks for a returned keyword.
			startActivityForResult(intent, 1);
			break;

		case R.id.btnMap: // 打开地图
			startActivity(new Intent(this, MapNewActivity.class));
			break;
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the search screen applies; a cancelled search leaves the
		// current filters alone.
		if (requestCode == 1 && resultCode == RESULT_OK) { // 搜索回来
			keyword = data.getStringExtra("keywords");
			searchText.setText(keyword);
			// Reuse the existing keyword tag when there is one, so the bar never holds two keyword
			// tags.
			if (keywordTag == null) {
				keywordTag = filterBar.addButton(keyword, 0);
			} else {
				keywordTag.setDeleteText(keyword);
			}
			// Starting again from page 0 makes showResult replace the list rather than append to
			// it.
			pageIndex = 0;
			// The argument order must match the params[0..10] mapping in requestPage.
			new HouseSearchTask().execute(areaId, spaceMin, spaceMax, priceMin,
					priceMax, moreTypeOne, moreTypeTwo, moreTypeThree,
					pageIndex + "", pageSize + "", keyword);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 列表项点击事件，跳转到详情页面
	private final class HouseItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapter, final View view,
				int position, long id) {
			Intent newHouseIntent = new Intent();
			newHouseIntent.setClass(NewHouseActivity.this,
					NewHouseDetailActivity.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, if a detail activity is already in the task, the
			// activities above it are finished and it is reused.
			newHouseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The list's position counts its header row, so position 1 reads houseList.get(0).
			NewHouseInfo newHouseInfo = houseList.get(position - 1);
			newHouseIntent.putExtra("id", newHouseInfo.getId());
			startActivity(newHouseIntent);
		}
	}

	// 点击事件
	class FilterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (CommonUtils.isFastClick()) {
				return;
			}
			// Each button toggles its own popup, shown below the layout that was tapped.
			switch (v.getId()) {
			case R.id.lay_area:
				if (areaPopup.isShowing()) {
					areaPopup.dismiss();
				} else {
					areaPopup.showAsDropDown(areaLayout);
				}
				break;
			case R.id.lay_price:
				if (pricePopup.isShowing()) {
					pricePopup.dismiss();
				} else {
					pricePopup.showAsDropDown(priceLayout);
				}
				break;

			case R.id.lay_space:
				if (spacePopup.isShowing()) {
					spacePopup.dismiss();
				} else {
					spacePopup.showAsDropDown(spaceLayout);
				}
				break;
			case R.id.lay_more:
				if (morePopup.isShowing()) {
					morePopup.dismiss();
				} else {
					morePopup.showAsDropDown(moreLayout);
				}
				break;
			}
		}
	}

	/**
	 * 过滤条件删除监听
	 */
	class FilterTagListener implements DeleteButtonView.OnDeleteListener {
		@Override
		public void onClick(int index) {
			if (CommonUtils.isFastClick()) {
				return;
			}
			// index is the value that was passed to addButton for that tag.
			switch (index) {
			case 0: // 搜索输入关键字
				keyword = "";
				searchText.setText(keyword);
				if (keywordTag != null) {
					filterBar.removeButton(keywordTag);
					keywordTag = null;
				}
				break;
			case 1: // 区域
				areaId = "-1";
				if (areaTag != null) {
					filterBar.removeButton(areaTag);
					areaTag = null;
				}
				areaPopup.selectItem(1, -1);
				areaText.setText("区域");
				// Put the label and its default dark text color back to the unfiltered look.
				areaText.setTextColor(Color.parseColor("#ff333333"));
				break;
			case 2: // 价格
				priceMax = "-1";
				priceMin = "-1";
				if (priceTag != null) {
					filterBar.removeButton(priceTag);
					priceTag = null;
				}
				pricePopup.setSelectedIndex(0);
				pricePopup.setRangeText("", "");
				priceText.setText("价格");
				priceText.setTextColor(Color.parseColor("#ff333333"));
				break;

			case 3: // 面积
				spaceMin = "-1";
				spaceMax = "-1";
				if (spaceTag != null) {
					filterBar.removeButton(spaceTag);
					spaceTag = null;
				}
				spacePopup.setSelectedIndex(0);
				spacePopup.setRangeText("", "");
				spaceText.setText("面积");
				spaceText.setTextColor(Color.parseColor("#ff333333"));
				break;
			case 4: // 更多条件1
				moreTypeOne = "-1";
				// Set group 0 of the more menu back to its first entry; cases 5 and 6 do the same
				// for groups 1 and 2.
				morePopup.setSelectedPosition(0, 0);
				if (moreTagOne != null) {
					filterBar.removeButton(moreTagOne);
					moreTagOne = null;
				}
				break;
			case 5: // 更多条件2
				moreTypeTwo = "-1";
				morePopup.setSelectedPosition(1, 0);
				if (moreTagTwo != null) {
					filterBar.removeButton(moreTagTwo);
					moreTagTwo = null;
				}
				break;
			case 6: // 更多条件3
				moreTypeThree = "-1";
				morePopup.setSelectedPosition(2, 0);
				if (moreTagThree != null) {
					filterBar.removeButton(moreTagThree);
					moreTagThree = null;
				}
				break;
			}

			// Any index, even one no case handles, starts a fresh first-page search with the
			// remaining filters.
			pageIndex = 0;
			new HouseSearchTask().execute(areaId, spaceMin, spaceMax, priceMin,
					priceMax, moreTypeOne, moreTypeTwo, moreTypeThree,
					pageIndex + "", pageSize + "", keyword);
		}
	}

	/**
	 * 
	 * 异步任务，查询房源列表
	 * 
	 */
	class HouseSearchTask extends
			AsyncTask<String, String, PaginationMap<NewHouseInfo>> {
		/**
		 * Created only for first-page loads and dismissed by showResult.
		 */
		private LoadingDialog progressDialog = null;

		@Override
		protected PaginationMap<NewHouseInfo> doInBackground(String... params) {
			// Runs on a worker thread; the service call must not touch views.
			return requestPage(params);
		}

		@Override
		protected void onPostExecute(PaginationMap<NewHouseInfo> result) {
			// Runs on the UI thread, so showResult can update views and houseList directly.
			showResult(result);
		}

		@Override
		protected void onPreExecute() {
			// Load-more pages rely on the list's own footer and show no dialog.
			if (pageIndex == 0) {
				progressDialog = LoadingDialog.createDialog(NewHouseActivity.this);
				progressDialog.show();
			}
		}

		/**
		 * 添加或更新列表项，刷新结果集总数显示
		 * @param result
		 *            列表数据
		 */
		protected void showResult(PaginationMap<NewHouseInfo> result) {
			// The dialog is dismissed first, so it also closes when the request fails.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Only one gesture is finished per result; a refresh takes priority over load-more.
			if (isRefreshing) {// 属于下啦刷新
				isRefreshing = false;
				listView.stopRefresh();
			} else if (isLoadingMore) {// 属于上啦刷新
				isLoadingMore = false;
				listView.stopLoadMore();
			}
			// The load-more layout is hidden on success and on failure alike.
			loadMoreLayout.setVisibility(View.INVISIBLE);
			// On failure the rows already shown stay, and pageIndex is left unchanged.
			if (result == null || result.getList() == null) {
				Toast.makeText(NewHouseActivity.this,
						"数据获取失败，请重试！", Toast.LENGTH_LONG).show();
				return;
			}
			// A first page replaces the old rows, and later pages are appended.
			if (pageIndex == 0) {// 如果第一页，就清空原有数据
				houseList.clear();
			}
			houseList.addAll(result.getList());
			houseAdapter.notifyDataSetChanged();
			if (pageIndex == 0) {
				// After a new search the list jumps back to its first row.
				listView.setSelectionAfterHeaderView(); // 跳到第一项
			}
			totalQuantity = result.getQuantity();
			// Everything counts as loaded when the row count equals the total, e.g. a total of 45
			// after pages of 20, 20 and 5 gives 45 rows.
			if (totalQuantity == houseList.size()) {
				listView.onAllLoaded();
				isAllLoaded = true;// 显示全部
				listView.setNoMoreData(isAllLoaded);
			} else {
				isAllLoaded = false;
				listView.setNoMoreData(isAllLoaded);
			}
			// The count shows the server's total, not the number of rows loaded so far.
			totalCountText.setText("共" + result.getQuantity() + "个楼盘");
		}

		/**
		 * 调用服务查询房源列表
		 * @param params
		 *            查询参数
		 */
		protected PaginationMap<NewHouseInfo> requestPage(String... params) {
			// The positions are areaId, spaceMin, spaceMax, priceMin, priceMax, the three more
			// types, pageIndex, pageSize and keyword; fewer than eleven values throws
			// ArrayIndexOutOfBoundsException.
			return NewHouseService.searchNewHouses(
					params[0], params[1], params[2], params[3],
					params[4], params[5], params[6], params[7],
					params[8], params[9], params[10]);
		}
	}

}
