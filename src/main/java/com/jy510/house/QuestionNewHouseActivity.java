/*
 * Searches new-house listings by keyword and lets the user pick one, returning its id and name to
 * the calling screen. onCreate reads an optional "key" extra, prefills the search box, then starts
 * a NewHouseListTask with the trimmed box text, page index and page size. showResult merges each
 * returned page into the shared houses list in one of four ways, chosen by the refreshing,
 * loadingMore and reloading flags. It then updates the adapter, the list height and the total
 * count text.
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

import com.jy510.adapter.NewHouseAdapter;
import com.jy510.entity.NewHouseInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.service.NewHouseService;
import com.jy510.util.CommonUtils;
import com.jy510.util.ListViewUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionNewHouseActivity extends BaseActivity {

	EditText searchEditText;
	private TextView countText;
	ImageView clearButton;
	Button searchButton;
	String keyword;
	/**
	 * Paging values are kept as strings and passed unchanged as the task's second and third
	 * parameters.
	 */
	String pageIndex = "0";
	String pageSize = "10";
	boolean noMoreData = false;
	boolean refreshing = false;
	boolean loadingMore = false;
	private boolean reloading = false;

	XListView listView;

	NewHouseAdapter adapter;
	List<NewHouseInfo> houses;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_new);
		Intent intent = getIntent();
		if (intent != null) {
			keyword = intent.getStringExtra("key");
		}
		initViews();

		// 设置监听器
		searchEditText.addTextChangedListener(new QuestionNewHouseSearchWatcher(this));
		clearButton.setOnClickListener(new QuestionNewHouseRestartListener(this));
		searchButton.setOnClickListener(new QuestionNewHouseSearchListener(this));

		houses = new ArrayList<NewHouseInfo>();
		adapter = new NewHouseAdapter(QuestionNewHouseActivity.this, houses);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewHouseItemClickListener());

		// initViews has already copied the extra into the box, so this reread gives the same
		// keyword trimmed, or an empty string when there was none.
		keyword = searchEditText.getText().toString().trim();
		if (keyword.length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		}
		new NewHouseListTask().execute(
				new String[] { keyword, pageIndex, pageSize });
	}

	public void initViews() {
		searchEditText = (EditText) findViewById(R.id.etSearch);
		if (keyword != null) {
			searchEditText.setText(keyword);
		}
		countText = (TextView)findViewById(R.id.wacount_text);
		clearButton = (ImageView) findViewById(R.id.ivDeleteText);
		searchButton = (Button) findViewById(R.id.btnSearch);
		listView = (XListView) findViewById(R.id.main_listView);
		listView.setNoMoreData(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime(CommonUtils.getNowDateTime());
		// 设置上拉、下拉监听器
		listView.setListViewListener(new QuestionNewHouseLoadListener(this));
	}

	private final class NewHouseItemClickListener implements
			android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Intent intent = new Intent();
			intent.putExtra("lpid", houses.get(arg2 - 1)
					.getId());
			intent.putExtra("lpmc", houses.get(arg2 - 1)
					.getName());
			// Rather than opening a detail screen, a tap ends this screen with RESULT_OK and the
			// chosen listing's lpid and lpmc extras; positions are one ahead of houses, so
			// position 1 returns houses.get(0).
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	// 获取新房列表
	class NewHouseListTask extends AsyncTask {
		private LoadingDialog progressDialog = null;

		@Override
		protected Object doInBackground(Object... params) {
			String[] dataParams = (String[]) params;
			return requestData(dataParams);
		}

		@Override
		protected void onPostExecute(Object obj) {
			@SuppressWarnings("unchecked")
			PaginationMap<NewHouseInfo> paginric = (PaginationMap<NewHouseInfo>) obj;
			showResult(paginric);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(QuestionNewHouseActivity.this);
			progressDialog.show();
		}

		/**
		 * 处理返回结果
		 * 
		 * @param paginricMap
		 */
		protected void showResult(PaginationMap<NewHouseInfo> paginricMap) {
			// onPreExecute always creates the dialog, so it is non-null here.
			progressDialog.dismiss();
			progressDialog = null;
			if (paginricMap == null) {
				Toast.makeText(QuestionNewHouseActivity.this, "数据获取失败", Toast.LENGTH_LONG)
						.show();
			} else {
				// A refresh puts the new page ahead of the current items before
				// CommonUtils.removeDuplicates; a load-more puts it after them.
				if (refreshing) {
					List<NewHouseInfo> temps = new ArrayList<NewHouseInfo>();
					temps.addAll(paginricMap.getList());
					temps.addAll(houses);
					temps = CommonUtils.removeDuplicates(temps);
					houses.clear();
					houses.addAll(temps);
					listView.stopRefresh();
					refreshing = false;
				} else if (loadingMore) {
					List<NewHouseInfo> temps = new ArrayList<NewHouseInfo>();
					temps.addAll(houses);
					temps.addAll(paginricMap.getList());
					temps = CommonUtils.removeDuplicates(temps);
					houses.clear();
					houses.addAll(temps);
					loadingMore = false;
					// For example, with quantity 25, page size 10 and no overlapping items, the
					// list holds 10, then 20, where stopLoadMore runs, then 25, where onAllLoaded
					// runs instead.
					if (houses.size() == paginricMap.getQuantity()) {
						noMoreData = true;
						listView.onAllLoaded();
					} else {
						listView.stopLoadMore();
					}
				} else if (reloading) {
					houses.clear();
					houses.addAll(paginricMap.getList());
					reloading = false;
				} else {
					houses.addAll(paginricMap.getList());
				}
				adapter.notifyDataSetChanged();
				// ListViewUtils.setListViewHeight runs after every successful result, once the
				// adapter has been notified.
				ListViewUtils.setListViewHeight(listView);
				countText.setText("新房共" + paginricMap.getQuantity() + "条房源");
			}
		}

		protected PaginationMap<NewHouseInfo> requestData(String... params) {
			return NewHouseService.searchNewHousesByKey(params[0], params[1], params[2]);
		}
	}
}
