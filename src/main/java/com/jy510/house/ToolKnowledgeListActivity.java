/*
 * Shows a paged list of tool knowledge entries from ToolService.searchToolKnowledge, filtered by
 * values from the launching intent and by the search text. loadData runs KnowledgeListTask with
 * the current pageIndex and pageSize. showResult replaces the list for page 0 and appends for
 * later pages, and marks the list complete when its size equals the server's total. Tapping the
 * search bar opens ToolKnowledgeSearchActivity, and the keywords it returns go into searchText and
 * trigger a reload from page 0.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jy510.adapter.ToolKnowledgeAdapter;
import com.jy510.entity.PaginationMap;
import com.jy510.entity.ToolKnowledgeRightInfo;
import com.jy510.service.ToolService;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;

public class ToolKnowledgeListActivity extends BaseActivity {

	private ArrayList<ToolKnowledgeRightInfo> items;
	private ToolKnowledgeAdapter adapter;
	private TextView titleView;
	private RelativeLayout searchLayout;
	private String pid;
	private String databaseName;
	private String toolType;
	private String catId;
	private String cid1;
	private String typeId;
	private String fCheckbox;
	TextView searchText;
	LinearLayout loadMoreLayout;
	LinearLayout deleteLayout;

	/**
	 * Page sent with each request; 0 means a fresh load, which shows the dialog and replaces
	 * items.
	 */
	int pageIndex = 0;
	int pageSize = 20;
	private int totalCount = 0;
	XListView listView;

	/**
	 * refreshing and loadingMore tell showResult which XListView indicator to stop when a request
	 * finishes.
	 */
	boolean refreshing = false;

	boolean loadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tool_knowledge_list);
		searchText = (TextView) findViewById(R.id.tvSearch);
		searchLayout = (RelativeLayout) findViewById(R.id.lay_search);
		loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);
		titleView = (TextView) findViewById(R.id.txtTitle);
		listView = (XListView) findViewById(R.id.xListView);
		// Pull-to-refresh is disabled, and noMoreData starts false until a result says otherwise.
		listView.setPullRefreshEnable(false);
		listView.setNoMoreData(false);
		listView.setRefreshTime(CommonUtils.getNowDateTime());
		listView.setListViewListener(new ToolKnowledgeListRefreshListener(this));
		items = new ArrayList<ToolKnowledgeRightInfo>();
		adapter = new ToolKnowledgeAdapter(this, items);
		listView.setAdapter(adapter);

		// The launching intent must carry extras; missing keys default to empty strings, and the
		// title to a fixed default.
		Bundle bundle = getIntent().getExtras();
		pid = bundle.getString("pid", "");
		databaseName = bundle.getString("databasename", "");
		toolType = bundle.getString("tooltype", "");
		catId = bundle.getString("catid", "");
		cid1 = bundle.getString("cid1", "");
		typeId = bundle.getString("typeid", "");
		fCheckbox = bundle.getString("fcheckbox","");
		titleView.setText(bundle.getString("title", "房博士"));
		deleteLayout = (LinearLayout) findViewById(R.id.btnDelete);
		deleteLayout.setOnClickListener(new ToolKnowledgeClearClickListener(
				this));
		// The search bar is hidden only when pid is "1".
		if (pid.equals("1")) {
			searchLayout.setVisibility(View.GONE);
		} else {
			searchLayout.setVisibility(View.VISIBLE);
		}
		loadData();
	}

	/**
	 * Argument order must match the indices read in doInBackground: the filters, then the current
	 * searchText, then page index and size as strings.
	 */
	public void loadData() {
		KnowledgeListTask task = new KnowledgeListTask();
		task.execute(databaseName, toolType, catId, fCheckbox, cid1,
				searchText.getText().toString(), pageIndex + "", pageSize + "");
	}

	public void onClick(View view) {
		if (CommonUtils.isFastClick()) {
			return;
		}

		switch (view.getId()) {
		case R.id.lay_search:
			Intent intent = new Intent(ToolKnowledgeListActivity.this,
					ToolKnowledgeSearchActivity.class);
			intent.putExtra("typeid", typeId);
			// Request code 1 is matched in onActivityResult, which receives the chosen keywords.
			startActivityForResult(intent, 1);

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case (1):
			if (resultCode == RESULT_OK) {
				String keywords = data.getStringExtra("keywords");
				searchText.setText(keywords);
				deleteLayout.setVisibility(View.VISIBLE);
				// 新关键字从第一页重新加载
				pageIndex = 0;
				loadData();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	class KnowledgeListTask extends
			AsyncTask<Object, Void, PaginationMap<ToolKnowledgeRightInfo>> {
		private LoadingDialog loadingDialog = null;

		@Override
		protected void onPreExecute() {
			// Only the first page shows a blocking dialog; later pages use the list's own
			// load-more indicator.
			if (pageIndex == 0) {
				loadingDialog = LoadingDialog
						.createDialog(ToolKnowledgeListActivity.this);
				loadingDialog.show();
			}
		}

		@Override
		protected PaginationMap<ToolKnowledgeRightInfo> doInBackground(
				Object... args) {
			// Positions mirror loadData's argument order; the second argument, toolType, is passed
			// as the service's column name.
			String databaseName = (String) args[0];
			String columnName = (String) args[1];
			String catId = (String) args[2];
			String fCheckbox = (String) args[3];
			String cid1 = (String) args[4];
			String keywords = (String) args[5];
			String pageIndex = (String) args[6];
			String pageSize = (String) args[7];
			PaginationMap<ToolKnowledgeRightInfo> page = ToolService
					.searchToolKnowledge(databaseName, columnName, catId,
							fCheckbox, cid1, keywords, pageIndex, pageSize);
			return page;
		}

		protected void showResult(
				PaginationMap<ToolKnowledgeRightInfo> pagination) {
			// The dialog exists only for page-0 loads, hence the null check.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			// At most one flag is cleared per result, with refresh taking precedence.
			if (refreshing) {
				refreshing = false;
				listView.stopRefresh();
			} else if (loadingMore) {
				loadingMore = false;
				listView.stopLoadMore();
			}
			loadMoreLayout.setVisibility(View.INVISIBLE);
			// On failure the current items stay on screen and only a toast is shown.
			if (pagination == null) {
				Toast.makeText(ToolKnowledgeListActivity.this, "数据获取失败",
						Toast.LENGTH_LONG).show();
			} else {
				// Page 0 replaces the list; later pages append to what is already shown.
				if (pageIndex == 0) {
					items.clear();
				}
				items.addAll(pagination.getList());
				adapter.notifyDataSetChanged();
				// Example: with a total of 45 and pageSize 20, successive results give 20, 40 and
				// then 45 items, and only the third sets noMoreData.
				totalCount = pagination.getQuantity();
				// 标记数据是否已全部加载
				if (totalCount == items.size()) {
					listView.setNoMoreData(true);
				} else {
					listView.setNoMoreData(false);
				}
			}
		}

		@Override
		protected void onPostExecute(PaginationMap<ToolKnowledgeRightInfo> result) {
			showResult(result);
		}
	}

}
