/*
 * Shows a paged list of new houses that match a keyword, loaded by NewSearchTask through
 * NewHouseService in pages of 20. The same task serves the first load and later pages; pageIndex 0
 * marks a fresh list. handleResult reads isRefreshing and isLoadingMore only to stop the matching
 * indicator. It also compares the held rows with the server's total to decide whether more pages
 * remain. Tapping a row opens that house's detail screen.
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

import com.jy510.adapter.NewHouseAdapter;
import com.jy510.entity.NewHouseInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.service.NewHouseService;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class SearchNewActivity extends BaseActivity {

	EditText searchText;
	ImageView deleteImage;
	Button searchButton;
	LinearLayout loadMoreLayout;
	private TextView countText;

	String key;
	XListView listView;
	private NewHouseAdapter newHouseAdapter;
	private List<NewHouseInfo> houses;

	/**
	 * pageIndex 0 marks a first page: the task shows the loading dialog, clears the held list and
	 * scrolls to the top.
	 */
	int pageIndex = 0;
	int pageSize = 20;
	private int totalCount = 0;

	// 此列表分页类
	boolean hasNoMore = false;
	boolean isRefreshing = false;
	boolean isLoadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_new);
		Intent intent = getIntent();
		if (intent != null) {
			this.key = intent.getStringExtra("key");
		}
		initViews();
		// 输入框
		this.searchText.addTextChangedListener(new NewSearchTextWatcher(this));
		// 重置操作
		this.deleteImage
				.setOnClickListener(new NewSearchRestartClickListener(this));
		// 搜索操作
		this.searchButton.setOnClickListener(new NewSearchClickListener(this));
		this.houses = new ArrayList<NewHouseInfo>();
		this.newHouseAdapter = new NewHouseAdapter(SearchNewActivity.this,
				this.houses);
		this.listView.setAdapter(this.newHouseAdapter);
		this.listView.setOnItemClickListener(new NewItemClickListener());
		// key ends up as the trimmed box text, which is empty when no key extra was given; the
		// delete icon shows only for non-empty text.
		this.key = this.searchText.getText().toString().trim();
		if (this.key.length() > 0) {
			this.deleteImage.setVisibility(View.VISIBLE);
		}
		new NewSearchTask().execute(this.key, "" + this.pageIndex, ""
				+ this.pageSize);
	}

	public void initViews() {
		this.searchText = (EditText) findViewById(R.id.etSearch);
		if (this.key != null) {
			this.searchText.setText(this.key);
		}
		this.loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);
		this.countText = (TextView) findViewById(R.id.wacount_text);
		this.deleteImage = (ImageView) findViewById(R.id.ivDeleteText);
		this.searchButton = (Button) findViewById(R.id.btnSearch);
		this.listView = (XListView) findViewById(R.id.main_listView);
		this.listView.setNoMoreData(false);
		this.listView.setPullRefreshEnable(true);
		this.listView.setRefreshTime(CommonUtils.getNowDateTime());
		this.listView.setListViewListener(new NewSearchLoadListener(this));
	}

	/**
	 * 根据用户输入的关键字异步查房子
	 * 
	 */
	class NewSearchTask extends
			AsyncTask<String, Void, PaginationMap<NewHouseInfo>> {

		private LoadingDialog dialog = null;

		@Override
		protected void onPreExecute() {
			// Later pages skip the dialog, which is why handleResult checks for it before
			// dismissing.
			if (SearchNewActivity.this.pageIndex == 0) {
				this.dialog = LoadingDialog
						.createDialog(SearchNewActivity.this);
				this.dialog.show();
			}
		}

		@Override
		protected PaginationMap<NewHouseInfo> doInBackground(String... params) {

			return fetchHouses(params);
		}

		@Override
		protected void onPostExecute(PaginationMap<NewHouseInfo> pager) {
			handleResult(pager);
		}

		protected void handleResult(PaginationMap<NewHouseInfo> pager) {
			if (this.dialog != null) {
				this.dialog.dismiss();
				this.dialog = null;
			}
			// Indicators stop before the result is checked, so a failed page also ends the refresh
			// or load-more state.
			if (SearchNewActivity.this.isRefreshing) {
				SearchNewActivity.this.listView.stopRefresh();
				SearchNewActivity.this.isRefreshing = false;
			} else if (SearchNewActivity.this.isLoadingMore) {
				SearchNewActivity.this.isLoadingMore = false;
				SearchNewActivity.this.listView.stopLoadMore();
			}
			SearchNewActivity.this.loadMoreLayout.setVisibility(View.INVISIBLE);
			if (pager == null || pager.getList() == null) {
				Toast.makeText(SearchNewActivity.this, "数据获取失败，请重试！",
						Toast.LENGTH_LONG).show();
			} else {
				// 判断是不是第一页，如果是，清空列表
				if (SearchNewActivity.this.pageIndex == 0) {
					SearchNewActivity.this.houses.clear();
				}
				// 将当前的数据存入列表中
				SearchNewActivity.this.houses.addAll(pager.getList());
				if (SearchNewActivity.this.pageIndex == 0) {
					// Only a first page scrolls the list to its first row after the header.
					SearchNewActivity.this.listView.setSelectionAfterHeaderView();
				}
				// 给分页变量赋值
				SearchNewActivity.this.totalCount = pager.getQuantity();
				// 判断是否还有更多的数据需要加载
				if (SearchNewActivity.this.houses.size() == SearchNewActivity.this.totalCount) {
					// No more pages remain once the held count equals the server total. For
					// example, a total of 45 with pages of 20 ends after pages 0, 1 and 2 hold 20
					// + 20 + 5 rows.
					SearchNewActivity.this.hasNoMore = true;
					SearchNewActivity.this.listView.onAllLoaded();
					SearchNewActivity.this.listView.setNoMoreData(true);
				} else {
					SearchNewActivity.this.hasNoMore = false;
					SearchNewActivity.this.listView.setNoMoreData(false);
				}
				SearchNewActivity.this.newHouseAdapter.notifyDataSetChanged();
				// The count shows the server's total, not the number of rows held.
				countText.setText(("新房共" + pager.getQuantity() + "条房源"));
			}
		}

		protected PaginationMap<NewHouseInfo> fetchHouses(String... params) {
			return NewHouseService.searchNewHousesByKey(params[0], params[1],
					params[2]);
		}
	}

	/**
	 * 新房详情点击事件
	 * 
	 * 
	 */

	private final class NewItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 点击进入某一户详情
			Intent intent2 = new Intent();
			intent2.setClass(SearchNewActivity.this, NewHouseDetailActivity.class);
			// With CLEAR_TOP, if a detail screen is already in the task, the activities above it
			// are closed instead of stacking another one.
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// position - 1 maps the tapped row to the list index, so the row at position 1 opens
			// houses[0].
			intent2.putExtra("id", houses.get(position - 1).getId());
			startActivity(intent2);
		}

	}

}
