/*
 * Lists rental houses matching a keyword and price from the launching intent, page by page, and
 * opens a rental detail screen when a row is tapped. onCreate binds the views and listeners,
 * creates houseList and its adapter, and then starts RentHouseSearchTask with the trimmed box
 * text, price, pageOffset and pageSize. The task queries RentService in the background. Its
 * showResult step appends or replaces rows, updates the total count label and stops whichever of
 * the refresh or load-more animations its flags name. These flags and pageOffset are shared fields
 * read at both ends of each request.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jy510.adapter.RentHouseAdapter;
import com.jy510.entity.PaginationMap;
import com.jy510.entity.RentHouseInfo;
import com.jy510.service.RentService;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class SearchRentActivity extends BaseActivity {

	EditText searchEditText;
	ImageView clearIcon;
	Button searchButton;
	LinearLayout loadMoreLayout;
	String keyword;
	XListView listView;
	private List<RentHouseInfo> houseList;
	private RentHouseAdapter adapter;
	private TextView countText;
	/**
	 * A value of 0 makes a request a first-page load: it brings up the dialog, clears houseList
	 * and scrolls to the first row after the header.
	 */
	int pageOffset = 0;
	int pageSize = 20;
	String price = "";
	private int totalCount = 0;// 总条数

	/**
	 * Becomes true when houseList holds as many rows as the total the server reports.
	 */
	boolean isLastPage = false;// 判断是否到而后一条
	boolean isRefreshing = false;// 下拉刷新事件是否执行
	boolean isLoadingMore = false;// 上拉加载更多事件是否执行

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_rent);
		Intent intent = getIntent();
		if (intent != null) {
			keyword = intent.getStringExtra("key");
			// An absent price extra yields null, which overrides the "" default and is what gets
			// sent to RentService.
			price = intent.getStringExtra("price");
		}
		initViews();
		searchEditText.addTextChangedListener(new RentSearchTextWatcher(this));
		clearIcon.setOnClickListener(new RentSearchRestartClickListener(this));
		searchButton.setOnClickListener(new RentSearchClickListener(this));
		houseList = new ArrayList<RentHouseInfo>();
		adapter = new RentHouseAdapter(this, houseList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RentHouseItemClickListener());
		if (keyword != null) {
			clearIcon.setVisibility(View.VISIBLE);
		}
		// Trimming here means surrounding spaces in the key extra never reach the request.
		keyword = searchEditText.getText().toString().trim();
		new RentHouseSearchTask().execute(keyword, price, pageOffset + "",
				pageSize + "");
	}

	public void initViews() {
		searchEditText = (EditText) findViewById(R.id.etSearch);
		if (keyword != null) {
			searchEditText.setText(keyword);
		}
		loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);
		clearIcon = (ImageView) findViewById(R.id.ivDeleteText);
		countText = (TextView) findViewById(R.id.wacount_text);
		searchButton = (Button) findViewById(R.id.btnSearch);
		listView = (XListView) findViewById(R.id.main_listView);
		listView.setNoMoreData(false);
		listView.setPullRefreshEnable(true);
		// 设置最后一次刷新的时间
		listView.setRefreshTime(CommonUtils.getNowDateTime());
		listView.setListViewListener(new RentSearchLoadListener(this));
	}

	class RentHouseSearchTask extends
			AsyncTask<String, Void, PaginationMap<RentHouseInfo>> {
		private LoadingDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			// Load-more and refresh requests, with a non-zero offset, skip the dialog.
			if (pageOffset == 0) {
				progressDialog = LoadingDialog.createDialog(SearchRentActivity.this);
				progressDialog.show();
			}
		}

		@Override
		protected PaginationMap<RentHouseInfo> doInBackground(String... params) {
			return fetchPage(params);
		}

		@Override
		protected void onPostExecute(PaginationMap<RentHouseInfo> result) {
			showResult(result);
		}

		protected void showResult(PaginationMap<RentHouseInfo> result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Only one animation is stopped per result, with refresh taking precedence when both
			// flags are set.
			if (isRefreshing) {
				listView.stopRefresh();
				isRefreshing = false;
			} else if (isLoadingMore) {
				isLoadingMore = false;
				listView.stopLoadMore();
			}
			loadMoreLayout.setVisibility(View.INVISIBLE);
			// On a null page or list, houseList and the count label stay as they were and a retry
			// toast appears.
			if (result != null && result.getList() != null) {
				if (pageOffset == 0) {
					houseList.clear();
				}
				houseList.addAll(result.getList());
				if (pageOffset == 0) {
					listView.setSelectionAfterHeaderView();
				}
				totalCount = result.getQuantity();
				// Worked example: with a total of 25, pages of 20 and 5 reach 25 rows, so
				// onAllLoaded runs and setNoMoreData(true) is set.
				if (houseList.size() == totalCount) {
					isLastPage = true;
					listView.onAllLoaded();
					listView.setNoMoreData(true);
				} else {
					isLastPage = false;
					listView.setNoMoreData(false);
				}
				adapter.notifyDataSetChanged();
				countText.setText("租房共" + result.getQuantity() + "条房源");
			} else {
				Toast.makeText(SearchRentActivity.this, "数据获取失败，请重试！",
						Toast.LENGTH_LONG).show();
			}
		}

		protected PaginationMap<RentHouseInfo> fetchPage(String... params) {
			// The params must arrive in the order used by onCreate: keyword, price, offset, size.
			String keyword = params[0];
			String price = params[1];
			String offset = params[2];
			String size = params[3];
			return RentService.searchRentHousesByKeyword(keyword, price,
					offset, size);
		}

	}

	private final class RentHouseItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(SearchRentActivity.this, RentHouseDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// One is subtracted so the first row after the header maps to houseList index 0.
			intent.putExtra("id", houseList.get(position - 1).getId());
			startActivity(intent);
		}
	}

}
