/*
 * Shows a paged list of communities that match a keyword. CommunitySearchTask fetches each page as
 * JSON and parses it into a PaginationMap. One task class serves the first load, pull-to-refresh
 * and load-more. The isRefreshing, isLoadingMore and isNewSearch flags tell handleResult how to
 * merge a page into the shared communities list, and it clears the flag it acted on. Tapping a row
 * opens that community's detail screen.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.adapter.CommunityAdapter;
import com.jy510.entity.CommunityInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.service.GardenService;
import com.jy510.util.CommonUtils;
import com.jy510.util.ListViewUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class SearchCommunityActivity extends BaseActivity {

	EditText searchText;
	ImageView deleteImage;
	Button searchButton;
	String key;
	private TextView countText;
	List<CommunityInfo> communities;
	XListView listView;
	private CommunityAdapter communityAdapter;

	/**
	 * Page index and size are kept as strings because they go straight to the task as parameters;
	 * the first request asks for page 0 with 10 rows.
	 */
	String pageIndex = "0";
	String pageSize = "10";
	boolean hasNoMore = false;
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	private boolean isNewSearch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_community);
		Intent intent = getIntent();
		if(intent != null){
			this.key = intent.getStringExtra("key");
		}
		initViews();
		// 输入框
		this.searchText.addTextChangedListener(new CommunityTextWatcher(this));
		// 重置操作
		this.deleteImage.setOnClickListener(new CommunityRestartClickListener(this));
		// 搜索操作
		this.searchButton.setOnClickListener(new CommunitySearchClickListener(this));
		communities = new ArrayList<CommunityInfo>();
		communityAdapter = new CommunityAdapter(SearchCommunityActivity.this,communities);
		listView.setAdapter(communityAdapter);
		listView.setOnItemClickListener(new CommunityItemClickListener());
		// The delete icon appears only when a key was passed in.
		if (this.key != null) {
			this.deleteImage.setVisibility(View.VISIBLE);
		}
		// key is replaced by the box's trimmed text, so it is an empty string rather than null
		// when no key was passed.
		this.key = this.searchText.getText().toString().trim();
		new CommunitySearchTask().execute(this.key,this.pageIndex,this.pageSize);
	}

	public void initViews(){
		this.searchText = (EditText) findViewById(R.id.etSearch);
		if(this.key != null){
			this.searchText.setText(this.key);
		}
		this.deleteImage = (ImageView) findViewById(R.id.ivDeleteText);
		this.countText = (TextView) findViewById(R.id.wacount_text);
		this.searchButton = (Button) findViewById(R.id.btnSearch);
		listView = (XListView) findViewById(R.id.main_listView);
		listView.setNoMoreData(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime(CommonUtils.getNowDateTime());
		listView.setListViewListener(new CommunityLoadListener(this));
	}

	/**
	 * 根据关键词异步查询相应的结果
	 * 
	 */
	class CommunitySearchTask extends AsyncTask<String, Void, String> {

		private LoadingDialog dialog = null;

		@Override
		protected void onPreExecute() {
			this.dialog = LoadingDialog
					.createDialog(SearchCommunityActivity.this);
			this.dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			return fetchCommunities(params);
		}

		@Override
		protected void onPostExecute(String searchjson) {
			handleResult(searchjson);
		}

		protected void handleResult(String searchjson) {
			// The dialog is dismissed before parsing, so it closes even when the response cannot
			// be read.
			this.dialog.dismiss();
			this.dialog = null;
			PaginationMap<CommunityInfo> pager = null;
			try {
				// A parse exception shows a toast and leaves pager null, so the failure branch
				// below also runs.
				pager = (PaginationMap<CommunityInfo>) new Gson().fromJson(
						searchjson, new CommunityPageTypeToken(this).getType());
			} catch (Exception e) {
				Toast.makeText(SearchCommunityActivity.this, "数据获取失败",Toast.LENGTH_LONG).show();
			}
			if (pager == null) {
				Toast.makeText(SearchCommunityActivity.this, "数据获取失败",Toast.LENGTH_LONG).show();
				// On failure, the refresh or load-more state is ended and the held rows stay
				// unchanged.
				if (isRefreshing) {
					listView.stopRefresh();
					isRefreshing = false;
				}
				if (isLoadingMore) {
					listView.stopLoadMore();
					isLoadingMore = false;
				}
			} else {

				if (isRefreshing) {
					// Refresh puts the new page ahead of the held rows before
					// CommonUtils.removeDuplicates, so fresh rows come first.
					List<CommunityInfo> communityList = new ArrayList<CommunityInfo>();
					communityList.addAll(pager.getList());
					communityList.addAll(communities);
					// 去重
					List<CommunityInfo> communityList2 = CommonUtils
							.removeDuplicates(communityList);
					communities.clear();
					communities.addAll(communityList2);
					listView.stopRefresh();
					isRefreshing = false;
				} else if (isLoadingMore) {
					// Load-more appends the page after the held rows before removing duplicates.
					List<CommunityInfo> communityList = new ArrayList<CommunityInfo>();
					communityList.addAll(communities);
					communityList.addAll(pager.getList());
					// 去重
					List<CommunityInfo> communityList2 = CommonUtils
							.removeDuplicates(communityList);
					communities.clear();
					communities.addAll(communityList2);
					isLoadingMore = false;
					// Paging stops when the held count reaches the server's total or a page comes
					// back empty. Example: with a total of 23, it stops once 23 rows are held.
					if (communities.size() >= pager.getQuantity() || pager.getList().isEmpty()) {
						hasNoMore = true;
						listView.onAllLoaded();
					} else {
						listView.stopLoadMore();
					}
				} else if (isNewSearch) {
					communities.clear();
					communities.addAll(pager.getList());
					isNewSearch = false;
				} else {
					// With no flag set, as on the first load from onCreate, the page is simply
					// appended.
					communities.addAll(pager.getList());
				}
				communityAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(listView);
				// The count shows the server's total, not the number of rows held.
				countText.setText(("小区共" + pager.getQuantity() + "条"));
			}

		}

		protected String fetchCommunities(String... params) {
			return GardenService.searchCommunities(params[0], params[1],params[2]);
		}
	}

	
	 /**
	 * 设置详情点击事件
	 * 
	 */

	private final class CommunityItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

			// 点击进入小区详情
			Intent intent2 = new Intent();
			intent2.setClass(SearchCommunityActivity.this,
					CommunityDetailActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// position - 1 maps the tapped row to the list index, so the row at position 1 opens
			// communities[0].
			intent2.putExtra("xqid", communities.get(position - 1)
					.getXqid());
			SearchCommunityActivity.this.startActivity(intent2);
		}

	}
}
