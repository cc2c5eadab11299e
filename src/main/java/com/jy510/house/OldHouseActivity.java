/*
 * Shows a paged list of second-hand house listings and lets the user narrow it by keyword,
 * district, total price, floor area and a set of extra codes. Each criterion lives in a string
 * field where "-1" means unset. Every change resets pageIndex to 0 and calls loadHouses, which
 * starts a HouseQueryTask; the task fetches a page through OldHouseApi.searchOldHouses in the
 * background and then replaces or appends rows on the UI thread. Removable tags in
 * DeleteButtonView mirror the active criteria, and deleting one clears its field, popup selection
 * and label before reloading.
 */
package com.jy510.house;

import android.app.Activity;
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

import com.google.gson.Gson;
import com.jy510.adapter.OldHouseListAdapter;
import com.jy510.entity.FirstClassItem;
import com.jy510.entity.MemberInfo;
import com.jy510.entity.MoreInfo;
import com.jy510.entity.OldHouseInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.popwindow.DataTwoArrayPopWindow;
import com.jy510.popwindow.PriceRangePopWindow;
import com.jy510.popwindow.TwoLevelPopWindow;
import com.jy510.service.OldHouseApi;
import com.jy510.util.CommonUtils;
import com.jy510.util.FilterOptions;
import com.jy510.util.LoadingDialog;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.view.DeleteButtonItem;
import com.jy510.view.DeleteButtonView;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class OldHouseActivity extends BaseActivity {

	XListView listView;
	LinearLayout loadMoreLayout;
	/**
	 * District tree from FilterOptions; the same list is handed to the two-level area popup.
	 */
	private ArrayList<FirstClassItem> areaItems;
	/**
	 * Menu list taken from the more-filter popup after it is built.
	 */
	ArrayList<MoreInfo> moreItems;
	DeleteButtonView deleteButtonView;

	TwoLevelPopWindow areaPopWindow;
	PriceRangePopWindow pricePopWindow;
	PriceRangePopWindow spacePopWindow;
	DataTwoArrayPopWindow morePopWindow;

	private OldHouseListAdapter adapter;

	private List<OldHouseInfo> houseList;

	// 筛选栏Layout
	private RelativeLayout areaLayout, priceLayout, spaceLayout, moreLayout;
	// 筛选栏显示值
	private TextView searchText;
	TextView areaText, priceText, spaceText, moreText;
	private TextView totalCountText;

	// 筛选参数
	String areaFilter = "-1";// 区域过滤参数
	/**
	 * Like the other range and code filters, "-1" is sent to the query unchanged to mean no limit.
	 */
	String spaceMinFilter = "-1";// 面积过滤参数最小
	String spaceMaxFilter = "-1";// 面积过滤参数最大
	String priceMinFilter = "-1";// 价格过滤参数最小
	String priceMaxFilter = "-1";// 价格过滤参数最大
	/**
	 * Page 0 means a fresh query: showResult then clears the list, scrolls to the top and
	 * HouseQueryTask shows a loading dialog.
	 */
	int pageIndex = 0;// 页码
	/**
	 * Sent as a string alongside pageIndex on every query.
	 */
	int pageSize = 20;// 页面数量

	// 更多筛选条件，按删除按钮编号命名
	String moreFilterCode20 = "-1";
	/**
	 * Each code is cleared by the delete-tag id of the same number, but the more-popup row it
	 * resets differs: 4→0, 5→1, 6→2, 7→3, 8→4, 21→5, 10→6, 20→7, 22→8, 9→9.
	 */
	String moreFilterCode6 = "-1";
	String moreFilterCode7 = "-1";
	String moreFilterCode5 = "-1";
	String moreFilterCode4 = "-1";
	String moreFilterCode8 = "-1";
	String moreFilterCode10 = "-1";
	String moreFilterCode9 = "-1";
	String moreFilterCode21 = "-1";
	String moreFilterCode22 = "-1";

	/**
	 * Tag with id 0; null whenever no keyword is active, so a new search adds it and otherwise
	 * only renames it.
	 */
	private DeleteButtonItem keywordTag;
	DeleteButtonItem areaTag;
	DeleteButtonItem priceTag;
	DeleteButtonItem spaceTag;
	DeleteButtonItem moreTagCode20;
	DeleteButtonItem moreTagCode4;
	DeleteButtonItem moreTagCode5;
	DeleteButtonItem moreTagCode6;
	DeleteButtonItem moreTagCode7;
	DeleteButtonItem moreTagCode8;
	DeleteButtonItem moreTagCode9;
	DeleteButtonItem moreTagCode10;
	DeleteButtonItem moreTagCode21;
	DeleteButtonItem moreTagCode22;

	String extraText = "";

	/**
	 * Kept non-null (empty when there is no keyword) because it is passed straight into the query
	 * parameters.
	 */
	public String keyword = "";
	/**
	 * Quantity reported by the last successful response, compared with the list size to detect the
	 * last page.
	 */
	private int totalCount = 0;

	/**
	 * showResult clears whichever of these is set, checking refresh first, and stops the matching
	 * list animation.
	 */
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	boolean allLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_house);
		// initViews must run first because initData attaches the adapter and listeners to views it
		// looks up.
		initViews();
		initData();
	}

	private void initViews() {
		deleteButtonView = (DeleteButtonView) findViewById(R.id.deletebuttonview);
		deleteButtonView.setOnDeleteListener(new DeleteTagListener());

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

		DropdownClickListener dropdownListener = new DropdownClickListener();
		areaLayout.setOnClickListener(dropdownListener);
		priceLayout.setOnClickListener(dropdownListener);
		spaceLayout.setOnClickListener(dropdownListener);
		moreLayout.setOnClickListener(dropdownListener);
		listView = (XListView) findViewById(R.id.xListView);
		listView.setNoMoreData(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime(CommonUtils.getNowDateTime());
		listView.setListViewListener(new OldHouseLoadListener(this));

		totalCountText = (TextView) findViewById(R.id.wacount_text);

		// getStringExtra returns null when no "key" extra was passed; TextUtils.isEmpty covers
		// that, and a keyword arriving here gets tag id 0 so DeleteTagListener case 0 can clear
		// it.
		keyword = getIntent().getStringExtra("key");
		if (TextUtils.isEmpty(keyword)) {
			keyword = "";
		} else {
			searchText.setText(keyword);
			keywordTag = deleteButtonView.addButton(keyword, 0);
		}

	}

	private void initData() {
		houseList = new ArrayList<OldHouseInfo>();
		adapter = new OldHouseListAdapter(this, houseList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HouseItemClickListener());

		areaItems = FilterOptions.getDistrictTree();
		areaPopWindow = new TwoLevelPopWindow(this, areaItems);
		areaPopWindow.selectFirst(1);
		areaPopWindow.setOnSelectListener(new AreaSelectCallback(this));

		pricePopWindow = new PriceRangePopWindow(this,
				FilterOptions.getTotalPriceRanges(), 1);
		pricePopWindow.setCallback(new PriceSelectCallback(this));

		spacePopWindow = new PriceRangePopWindow(this,
				FilterOptions.getAreaRanges(), 3);
		spacePopWindow.setCallback(new AreaSizeSelectCallback(this));

		morePopWindow = new DataTwoArrayPopWindow(this);
		moreItems = morePopWindow.getMenus();
		morePopWindow.setCallback(new MoreFilterCallback(this));

		// First load with every filter at "-1" and pageIndex 0.
		loadHouses();
	}

	/**
	 * Starts a new task on each call, since an AsyncTask instance can only be executed once. The
	 * argument order is positional and must match queryHouses: area, space min/max, price min/max,
	 * codes 6, 7, 5, 4, 8, 9, page, size, keyword, then codes 10, 20, 21, 22.
	 */
	void loadHouses() {
		new HouseQueryTask().execute(areaFilter, spaceMinFilter, spaceMaxFilter,
				priceMinFilter, priceMaxFilter, moreFilterCode6,
				moreFilterCode7, moreFilterCode5, moreFilterCode4,
				moreFilterCode8, moreFilterCode9, pageIndex + "", pageSize + "", keyword, moreFilterCode10, moreFilterCode20, moreFilterCode21, moreFilterCode22);
	}

	/**
	 * Dispatches by view id; isFastClick drops rapid repeat taps. The search screen is started
	 * with request code 1 so its result arrives in onActivityResult.
	 */
	public void onClick(View v) {
		if (CommonUtils.isFastClick()) {
			return;
		}
		Intent intent;
		switch (v.getId()) {
		case R.id.lay_search:
			intent = new Intent(this, SearchActivity.class);
			intent.putExtra("type", "2");
			intent.putExtra("typeid", "2");
			startActivityForResult(intent, 1);
			break;

		case R.id.btnMap:
			startActivity(new Intent(this, MapOldRentActivity.class));
			break;

		case R.id.btnAdd:
			openAddHouse();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a RESULT_OK reply to request code 1 changes the keyword; the detail screen is also
		// opened with request code 1.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

			keyword = data.getStringExtra("keywords");
			searchText.setText(keyword);
			// Reuses the existing keyword tag rather than adding a second one.
			if (keywordTag == null) {
				keywordTag = deleteButtonView.addButton(keyword, 0);
			} else {
				keywordTag.setDeleteText(keyword);
			}
			// A new keyword restarts from the first page so old rows are replaced.
			pageIndex = 0;
			loadHouses();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private final class HouseItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {

			Intent intent = new Intent();
			intent.setClass(OldHouseActivity.this, OldHouseDetailActivity.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, an existing detail screen in the task is brought
			// forward and the activities above it are closed.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// 列表有头部视图，位置需减一
			intent.putExtra("id", houseList.get(position - 1).getId());
			startActivityForResult(intent, 1);
		}

	}

	/**
	 * Runs one page query off the UI thread and merges the result into houseList on the UI thread.
	 */
	private class HouseQueryTask extends
			AsyncTask<String, Integer, PaginationMap<OldHouseInfo>> {
		private LoadingDialog loadingDialog = null;

		@Override
		protected void onPreExecute() {
			// Only first-page loads show the blocking dialog; later pages rely on the list's own
			// load-more indicator.
			if (pageIndex == 0) {
				loadingDialog = LoadingDialog.createDialog(OldHouseActivity.this);
				loadingDialog.show();
			}
		}

		@Override
		protected PaginationMap<OldHouseInfo> doInBackground(String... params) {
			return queryHouses(params);
		}

		@Override
		protected void onPostExecute(PaginationMap<OldHouseInfo> result) {
			showResult(result);
		}

		/**
		 * The dialog and the refresh/load-more indicators are stopped before the null check, so a
		 * failed request does not leave them spinning. On failure the current rows stay as they
		 * are.
		 */
		protected void showResult(PaginationMap<OldHouseInfo> data) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			if (isRefreshing) {
				isRefreshing = false;
				listView.stopRefresh();
			} else if (isLoadingMore) {
				isLoadingMore = false;
				listView.stopLoadMore();
			}
			loadMoreLayout.setVisibility(View.INVISIBLE);
			if (data == null || data.getList() == null) {
				Toast.makeText(OldHouseActivity.this, "数据获取失败，请重试！",
						Toast.LENGTH_LONG).show();
				return;
			}
			// Page 0 replaces the list; other pages append to it.
			if (pageIndex == 0) {
				houseList.clear();
			}
			houseList.addAll(data.getList());
			adapter.notifyDataSetChanged();

			if (pageIndex == 0) {
				listView.setSelectionAfterHeaderView();
			}

			// Example: page 0 returns 20 rows with quantity 45, so 20 ≠ 45 and more can load;
			// after two more pages the list holds 45, equality holds and the list is marked fully
			// loaded. The check is exact equality, not greater-or-equal.
			totalCount = data.getQuantity();
			if (totalCount == houseList.size()) {
				listView.onAllLoaded();
				allLoaded = true;
				listView.setNoMoreData(true);
			} else {
				allLoaded = false;
				listView.setNoMoreData(false);
			}

			totalCountText.setText("共" + totalCount + "个房源");

		}

		/**
		 * Expects exactly the 18 strings loadHouses supplies, forwarded in the same positions.
		 */
		protected PaginationMap<OldHouseInfo> queryHouses(String... params) {
			return OldHouseApi.searchOldHouses(
					params[0], params[1], params[2], params[3], params[4],
					params[5], params[6], params[7], params[8], params[9],
					params[10], params[11], params[12], params[13], params[14], params[15], params[16], params[17]);
		}
	}

	/**
	 * Receives the id given when a tag was added. Each case clears its criterion and tag, and
	 * resets the matching popup and label. Any id, even one with no case, then reloads from page
	 * 0.
	 */
	class DeleteTagListener implements DeleteButtonView.OnDeleteListener {

		@Override
		public void onClick(int id) {
			if (CommonUtils.isFastClick()) {
				return;
			}
			switch (id) {
			case 0:
				keyword = "";
				searchText.setText(keyword);
				if (keywordTag != null) {
					deleteButtonView.removeButton(keywordTag);
					keywordTag = null;
				}
				break;
			case 1:
				areaFilter = "-1";
				if (areaTag != null) {
					deleteButtonView.removeButton(areaTag);
					areaTag = null;
				}
				areaPopWindow.selectItem(1, -1);
				areaText.setText("区域");
				// Resets the label to its default caption and colour, the same as the price and
				// area cases.
				areaText.setTextColor(Color.parseColor("#ff333333"));
				break;
			case 2:
				priceMaxFilter = "-1";
				priceMinFilter = "-1";
				if (priceTag != null) {
					deleteButtonView.removeButton(priceTag);
					priceTag = null;
				}
				// Index 0 plus empty range text puts the price popup back to its unselected state.
				pricePopWindow.setSelectedIndex(0);
				pricePopWindow.setRangeText("", "");
				priceText.setText("价格");
				priceText.setTextColor(Color.parseColor("#ff333333"));
				break;
			case 3:
				spaceMinFilter = "-1";
				spaceMaxFilter = "-1";
				if (spaceTag != null) {
					deleteButtonView.removeButton(spaceTag);
					spaceTag = null;
				}
				spacePopWindow.setSelectedIndex(0);
				spacePopWindow.setRangeText("", "");
				spaceText.setText("面积");
				spaceText.setTextColor(Color.parseColor("#ff333333"));
				break;
			case 4:
				moreFilterCode4 = "-1";
				// The popup row index is not the tag id; see the mapping noted at
				// moreFilterCode20.
				morePopWindow.setSelectedPosition(0, 0);
				if (moreTagCode4 != null) {
					deleteButtonView.removeButton(moreTagCode4);
					moreTagCode4 = null;
				}
				break;
			case 5:
				moreFilterCode5 = "-1";
				morePopWindow.setSelectedPosition(1, 0);
				if (moreTagCode5 != null) {
					deleteButtonView.removeButton(moreTagCode5);
					moreTagCode5 = null;
				}
				break;
			case 6:
				moreFilterCode6 = "-1";
				morePopWindow.setSelectedPosition(2, 0);
				if (moreTagCode6 != null) {
					deleteButtonView.removeButton(moreTagCode6);
					moreTagCode6 = null;
				}
				break;
			case 7:
				moreFilterCode7 = "-1";
				morePopWindow.setSelectedPosition(3, 0);
				if (moreTagCode7 != null) {
					deleteButtonView.removeButton(moreTagCode7);
					moreTagCode7 = null;
				}
				break;
			case 8:
				moreFilterCode8 = "-1";
				morePopWindow.setSelectedPosition(4, 0);
				if (moreTagCode8 != null) {
					deleteButtonView.removeButton(moreTagCode8);
					moreTagCode8 = null;
				}
				break;
			case 9:
				moreFilterCode9 = "-1";
				morePopWindow.setSelectedPosition(9, 0);
				if (moreTagCode9 != null) {
					deleteButtonView.removeButton(moreTagCode9);
					moreTagCode9 = null;
				}
				break;
			case 10:
				moreFilterCode10 = "-1";
				morePopWindow.setSelectedPosition(6, 0);
				if (moreTagCode10 != null) {
					deleteButtonView.removeButton(moreTagCode10);
					moreTagCode10 = null;
				}
				break;
			case 20:
				moreFilterCode20 = "-1";
				morePopWindow.setSelectedPosition(7, 0);
				if (moreTagCode20 != null) {
					deleteButtonView.removeButton(moreTagCode20);
					moreTagCode20 = null;
				}
				break;
			case 21:
				moreFilterCode21 = "-1";
				morePopWindow.setSelectedPosition(5, 0);
				if (moreTagCode21 != null) {
					deleteButtonView.removeButton(moreTagCode21);
					moreTagCode21 = null;
				}
				break;
			case 22:
				moreFilterCode22 = "-1";
				morePopWindow.setSelectedPosition(8, 0);
				if (moreTagCode22 != null) {
					deleteButtonView.removeButton(moreTagCode22);
					moreTagCode22 = null;
				}
				break;
			}
			pageIndex = 0;
			loadHouses();
		}

	}
	/**
	 * Toggles the matching filter popup, anchored below the tapped filter-bar layout.
	 */
	class DropdownClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (CommonUtils.isFastClick()) {
				return;
			}
			switch (v.getId()) {
			case R.id.lay_area:
				if (areaPopWindow.isShowing()) {
					areaPopWindow.dismiss();
				} else {
					areaPopWindow.showAsDropDown(areaLayout);
				}
				break;
			case R.id.lay_price:
				if (pricePopWindow.isShowing()) {
					pricePopWindow.dismiss();
				} else {
					pricePopWindow.showAsDropDown(priceLayout);
				}
				break;
			case R.id.lay_space:
				if (spacePopWindow.isShowing()) {
					spacePopWindow.dismiss();
				} else {
					spacePopWindow.showAsDropDown(spaceLayout);
				}
				break;
			case R.id.lay_more:
				if (morePopWindow.isShowing()) {
					morePopWindow.dismiss();
				} else {
					morePopWindow.showAsDropDown(moreLayout);
				}
				break;
			}
		}

	}
	/**
	 * Reads the stored "USER_INFO" JSON and parses it into MemberInfo. A non-empty user id opens
	 * SourceHouseBaseActivity; a null result or empty id opens SourceHouseLogoutBaseActivity. Both
	 * get source "0". A parse or launch exception is caught and printed, and no screen opens.
	 */
	public void openAddHouse() {
        try {

            String userinfo = SharedPrefsUtils.getString2(this, "USER_INFO", "");
            MemberInfo pmInfo = new Gson().fromJson(userinfo, new OldHouseMemberInfoType(this).getType());
            if (pmInfo != null) {
                if (pmInfo.getUserid() != null && pmInfo.getUserid().length() > 0) {
                    Intent it = new Intent(this, SourceHouseBaseActivity.class);
                    it.putExtra("source", "0");
                    startActivity(it);

                } else {
                	Intent it = new Intent(this, SourceHouseLogoutBaseActivity.class);
                    it.putExtra("source", "0");
                    startActivity(it);
                }

            } else {
            	Intent it = new Intent(this, SourceHouseLogoutBaseActivity.class);
                it.putExtra("source", "0");
                startActivity(it);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
