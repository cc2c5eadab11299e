/*
 * Searches questions by a keyword from the launching intent and lists the paged results, opening a
 * question's detail screen when a row is tapped. initViews must run before initList, because
 * initList installs the adapter on the listView that initViews looks up. initList then starts
 * QuestionSearchTask with the keyword, pageOffset and pageSize. The task fetches a raw JSON string
 * through QuestionApi, and showResult parses it with Gson into a PaginationMap. showResult reads
 * the shared pageOffset, isRefreshing and isLoadingMore fields to choose between replacing and
 * appending rows and to stop the matching list animation.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.adapter.QuestionListAdapter;
import com.jy510.entity.PaginationMap;
import com.jy510.entity.QuestionInfo;
import com.jy510.service.QuestionApi;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class SearchQuestionActivity extends BaseActivity {

	EditText searchEditText;
	ImageView clearIcon;
	Button searchButton;
	Button questionButton;
	String keyword;
	LinearLayout loadMoreLayout;

	XListView listView;
	private List<QuestionInfo> questionList;
	private QuestionListAdapter adapter;
	/**
	 * A value of 0 means a first-page load: it shows the dialog and replaces questionList instead
	 * of extending it.
	 */
	int pageOffset = 0;
	int pageSize = 20;
	/**
	 * Set true when the number of loaded questions equals the server's total.
	 */
	boolean isLastPage = false;// 判断是否到而后一条
	boolean isRefreshing = false;// 下拉刷新事件是否执行
	boolean isLoadingMore = false;// 上拉加载更多事件是否执行
	private int totalCount = 0;// 总条数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_question);
		initViews();
		initList();
	}

	public void initViews() {
		Intent intent = getIntent();
		if (intent != null) {
			keyword = intent.getStringExtra("key");
		}
		loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);
		searchEditText = (EditText) findViewById(R.id.etSearch);
		clearIcon = (ImageView) findViewById(R.id.ivDeleteText);
		// Only a non-empty keyword is copied into the box and shows the clear icon. An empty or
		// absent one leaves the box as the layout defines it.
		if (keyword != null && !"".equals(keyword)) {
			searchEditText.setText(keyword);
			clearIcon.setVisibility(View.VISIBLE);
		}
		searchButton = (Button) findViewById(R.id.btnSearch);
		questionButton = (Button) findViewById(R.id.btnQuestion);
		listView = (XListView) findViewById(R.id.xListView);
		listView.setNoMoreData(false);
		listView.setPullRefreshEnable(true);
		// 设置最后一次刷新的时间
		listView.setRefreshTime(CommonUtils.getNowDateTime());
		listView.setListViewListener(new QuestionSearchLoadListener(this));
		searchEditText.addTextChangedListener(new QuestionSearchTextWatcher(this));
		clearIcon.setOnClickListener(new QuestionSearchRestartClickListener(this));
		searchButton.setOnClickListener(new QuestionSearchClickListener(this));
	}

	public void initList() {
		questionList = new ArrayList<QuestionInfo>();
		adapter = new QuestionListAdapter(this, questionList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new QuestionItemClickListener());
		// The intent keyword is sent as is, untrimmed and possibly null, unlike the house
		// searches, which send the trimmed box text.
		new QuestionSearchTask().execute(keyword,  pageOffset+"", pageSize+"");
	}

	/**
	 * btnSearch opens a fresh SearchQuestionActivity with no key extra. btnQuestion opens
	 * QuestionActivity.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnSearch:
			startActivity(new Intent(this, SearchQuestionActivity.class));
			break;
		case R.id.btnQuestion:
			startActivity(new Intent(this, QuestionActivity.class));

		default:
			break;
		}
	}

	class QuestionSearchTask extends AsyncTask<String, Void, String> {
		private LoadingDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			// Only first-page requests show the loading dialog. Paging requests leave
			// progressDialog null.
			if (pageOffset == 0) {
				progressDialog = LoadingDialog.createDialog(SearchQuestionActivity.this);
				progressDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			return fetchQuestions(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		protected void showResult(String result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The else-if stops only one of the two list animations per response.
			if (isRefreshing) {
				listView.stopRefresh();
				isRefreshing = false;
			} else if (isLoadingMore) {
				isLoadingMore = false;
				listView.stopLoadMore();
			}
			loadMoreLayout.setVisibility(View.INVISIBLE);
			PaginationMap<QuestionInfo> pageInfo = null;
			try {
				Gson gson = new Gson();
				// The type comes from QuestionPageTypeToken so Gson can fill the generic
				// PaginationMap<QuestionInfo>. Any parse exception is printed and leaves pageInfo
				// null.
				pageInfo = gson.fromJson(result, new QuestionPageTypeToken(this).getType());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// A missing or unparsable response, or one without a list, changes nothing but the
			// toast.
			if (pageInfo != null && pageInfo.getList() != null) {
				if (pageOffset == 0) {
					questionList.clear();
				}
				questionList.addAll(pageInfo.getList());
				if (pageOffset == 0) {
					listView.setSelectionAfterHeaderView();
				}
				totalCount = pageInfo.getQuantity();
				// Worked example: a total of 30 with pageSize 20 takes two loads, 20 then 10,
				// before the size equals 30 and paging is marked complete.
				if (questionList.size() == totalCount) {
					isLastPage = true;
					listView.onAllLoaded();
					listView.setNoMoreData(true);
				} else {
					isLastPage = false;
					listView.setNoMoreData(false);
				}
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(SearchQuestionActivity.this, "数据获取失败，请重试！",
						Toast.LENGTH_LONG).show();
			}
		}

		protected String fetchQuestions(String... params) {
			// The indexes follow the execute call's order: keyword, offset, size.
			String keyword = params[0];
			String offset = params[1];
			String size = params[2];
			return QuestionApi.searchQuestions(keyword, offset, size);
		}

	}

	private final class QuestionItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(SearchQuestionActivity.this,
					QuestionDetailActivity.class);
			// position counts the list header, so position 1 maps to questionList index 0.
			intent.putExtra("id", questionList.get(position - 1).getId());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
