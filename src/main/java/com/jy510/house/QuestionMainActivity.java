/*
 * Shows a paged list of questions filtered by a type code and reloads it from the network.
 * initList and each category tap in onClick start a QuestionListTask with the current type,
 * pageIndex and pageSize. The task's background step fetches a JSON string through QuestionApi,
 * and showResult parses it on the UI thread into the shared questions list behind the adapter. The
 * refreshing and loadingMore flags tell showResult which list animation to stop. Tapping a row
 * starts QuestionDetailActivity with that question's id and title.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

public class QuestionMainActivity extends BaseActivity {

	XListView listView;
	LinearLayout loadMoreLayout;

	/**
	 * Type code sent as the first request parameter; "-1" is the same value the radioRmwt tap
	 * restores, so the first load matches that tab.
	 */
	String type = "-1";
	/**
	 * Page number sent with each request; 0 marks a fresh list, which makes onPreExecute show the
	 * loading dialog and showResult replace the list rather than append to it.
	 */
	int pageIndex = 0;
	int pageSize = 20;
	private int total = 0;
	private List<QuestionInfo> questions;
	private QuestionListAdapter adapter;
	boolean refreshing = false;

	boolean loadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_main);
		initViews();
		initList();
	}

	public void initViews() {
		loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);
		listView = (XListView) findViewById(R.id.xListView);
		listView.setNoMoreData(false);
		listView.setPullRefreshEnable(true);

		listView.setRefreshTime(CommonUtils.getNowDateTime());

		listView.setListViewListener(new QuestionMainRefreshListener(this));
	}

	public void initList() {
		questions = new ArrayList<QuestionInfo>();
		adapter = new QuestionListAdapter(QuestionMainActivity.this, questions);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new QuestionItemClickListener());

		new QuestionListTask().execute(new String[] { type,
				pageIndex + "", pageSize + "" });
	}

	private final class QuestionItemClickListener implements
			android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(QuestionMainActivity.this,
					QuestionDetailActivity.class);
			// Positions are one ahead of the questions list, so tapping position 1 opens
			// questions.get(0).
			intent.putExtra("id",
					questions.get(position - 1).getId());
			intent.putExtra("title",
					questions.get(position - 1).getBt());
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_search:
			startActivity(new Intent(QuestionMainActivity.this,
					SearchQuestionActivity.class));
			break;
		case R.id.btnQuestion:
			startActivity(new Intent(QuestionMainActivity.this,
					QuestionActivity.class));
			break;

		// Every category tap sets its type and rewinds pageIndex to 0 before loading, so the new
		// results replace the old list instead of being appended.
		case R.id.radioRmwt:
			type = "-1";
			pageIndex = 0;
			new QuestionListTask().execute(new String[] { type,
					pageIndex + "", pageSize + "" });
			break;
		case R.id.radioXflp:
			pageIndex = 0;
			type = "1";
			new QuestionListTask().execute(new String[] { type,
					pageIndex + "", pageSize + "" });
			break;
		case R.id.radioGjj:
			pageIndex = 0;
			type = "2";
			new QuestionListTask().execute(new String[] { type,
					pageIndex + "", pageSize + "" });
			break;
		case R.id.radioFwjy:
			pageIndex = 0;
			type = "3";
			new QuestionListTask().execute(new String[] { type,
					pageIndex + "", pageSize + "" });
			break;
		case R.id.radioSydk:
			pageIndex = 0;
			type = "4";
			new QuestionListTask().execute(new String[] { type,
					pageIndex + "", pageSize + "" });
			break;
		case R.id.radioQt:
			pageIndex = 0;
			type = "5";
			new QuestionListTask().execute(new String[] { type,
					pageIndex + "", pageSize + "" });
			break;
		default:
			break;
		}
	}

	class QuestionListTask extends AsyncTask {
		private LoadingDialog progressDialog = null;

		@Override
		protected Object doInBackground(Object... params) {
			// execute receives the String array itself as its varargs array, so the cast back to
			// String[] holds for the calls made in this class.
			String[] dataParams = (String[]) params;
			return requestData(dataParams);
		}

		@Override
		protected void onPostExecute(Object obj) {
			String result = (String) obj;
			showResult(result);
		}

		@Override
		protected void onPreExecute() {
			if (pageIndex == 0) {
				progressDialog = LoadingDialog.createDialog(QuestionMainActivity.this);
				progressDialog.show();
			}
		}

		/**
		 * 处理返回结果
		 * 
		 * @param result
		 */
		@SuppressWarnings("unchecked")
		protected void showResult(String result) {
			// The dialog exists only for page 0 requests, so later pages reach here with it null.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Only one flag is cleared per result; if both were set, refreshing wins.
			if (refreshing) {
				refreshing = false;
				listView.stopRefresh();
			} else if (loadingMore) {
				loadingMore = false;
				listView.stopLoadMore();
			}
			loadMoreLayout.setVisibility(View.INVISIBLE);

			PaginationMap<QuestionInfo> paginationMap = null;
			try {
				Gson gson = new Gson();
				paginationMap = gson.fromJson(result,
						new QuestionPageToken(this).getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (paginationMap == null || paginationMap.getList() == null) {
				Toast.makeText(QuestionMainActivity.this, "数据获取失败", Toast.LENGTH_LONG)
						.show();
			} else {
				if (pageIndex == 0)
					questions.clear();
				questions.addAll(paginationMap.getList());
				adapter.notifyDataSetChanged();
				total = paginationMap.getQuantity();
				// Passes true to setNoMoreData once every item the server counts has been loaded. For
				// example, a quantity of 45 is reached after pages of 20, 20 and 5.
				if (total == questions.size()) {
					listView.setNoMoreData(true);
				} else {
					listView.setNoMoreData(false);
				}
			}
		}

		protected String requestData(String... params) {
			// Positional parameters are type, page index and page size, all as strings.
			String result = "";
			result = QuestionApi.getQuestionsByType(params[0], params[1],
					params[2]);
			return result;
		}
	}
}
