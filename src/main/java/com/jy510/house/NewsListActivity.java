/*
 * Shows search results as a paged news list. The keywords and "fromid" extras are shown in the
 * search field and sent at start, with index 0 and size 20, to NewsApi.getNewsPage on a background
 * task. NewsListLoadTask shows a dialog for the first page and clears the refresh or load-more
 * state on each result. It replaces the list on the first page, appends on later ones, and marks
 * the list complete when the server quantity equals the items held. A failed later page moves
 * pageIndex back by pageSize. Tapping the search bar closes the screen, and tapping a row opens
 * NewsDetailActivity.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jy510.adapter.NewsListAdapter;
import com.jy510.entity.NewsInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.service.NewsApi;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;
import com.jy510.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity
{
	XListView listView;
	private NewsListAdapter adapter;

	private List<NewsInfo> newsList;
	LinearLayout loadMoreLayout;

	/**
	 * Sent as the third request value. Because a failure subtracts pageSize, it acts as an item
	 * offset rather than a page number.
	 */
	int pageIndex = 0;
	int pageSize = 20;
	/**
	 * Sent as the first request value, in the slot where NewsActivity sends its category id.
	 */
	String fromId = "";
	String keywords = "";
	private int totalCount = 0;
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	boolean noMoreData = false;
	TextView searchText;
	LinearLayout clearButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		
		// 初始化布局
		loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);
		listView = (XListView) findViewById(R.id.xListView);
		listView.setNoMoreData(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime(CommonUtils.getNowDateTime()); // 设置提示
		listView.setListViewListener(new NewsListRefreshListener(this));
		newsList = new ArrayList<NewsInfo>();
		adapter = new NewsListAdapter(this, newsList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new NewsListItemClickListener());

		// 初始化参数
		Bundle bundle = getIntent().getExtras();
		// Bundle.getString returns null when a key is missing, and that null is passed on to the
		// text view and the request.
		keywords = bundle.getString("keywords");
		fromId = bundle.getString("fromid");

		// 显示搜索关键字
		searchText = (TextView) findViewById(R.id.tvSearch);
		searchText.setText(keywords);
		// 点击重置搜索信息
		clearButton = (LinearLayout) findViewById(R.id.btnDelete);
		clearButton.setOnClickListener(new NewsListResetListener(this));

		// 加载数据
		pageIndex = 0;
		// pageIndex is 0 here, so this load shows the dialog and its result replaces the empty
		// list.
		new NewsListLoadTask().execute(new String[] { fromId, keywords, pageIndex + "", pageSize
				+ "" });
	}

	public void onClick(View v)
	{
		if (!CommonUtils.isFastClick())
		{
			switch (v.getId())
			{
			case R.id.lay_search:
				// Tapping the search bar closes this screen and returns to the one that opened it.
				finish();
				break;
			default:
				break;
			}
		}
	}
	
	class NewsListLoadTask extends AsyncTask<Object, Void, Object>
	{
		private LoadingDialog loadingDialog = null;

		@Override
		protected Object doInBackground(Object... params)
		{
			// The String[] given to execute arrives as the varargs array itself, so this cast
			// succeeds.
			return fetchPage((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result)
		{
			showResult((PaginationMap<NewsInfo>) result);
		}

		protected void onPreExecute()
		{
			// Only first-page loads get a dialog, so appending a page shows none.
			if (pageIndex == 0)
			{
				loadingDialog = LoadingDialog
						.createDialog(NewsListActivity.this);
				loadingDialog.show();
			}
		}

		protected void showResult(PaginationMap<NewsInfo> page)
		{
			if (loadingDialog != null)
			{
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			// Only one flag is cleared per result, and refresh takes precedence over load-more.
			if (isRefreshing)
			{
				isRefreshing = false;
				listView.stopRefresh();
			}
			else if (isLoadingMore)
			{
				isLoadingMore = false;
				listView.stopLoadMore();
			}
			loadMoreLayout.setVisibility(View.INVISIBLE);
			if (page == null)
			{
				// A failed load-more gives its offset back, so the next one asks for the same page.
				if (pageIndex > 0)
				{
					// A failed request at offset 40 leaves pageIndex at 20. A failed first load at
					// 0 is left alone.
					pageIndex -= pageSize;
				}
				Toast.makeText(NewsListActivity.this, "数据获取失败",
						Toast.LENGTH_LONG).show();
			}
			else
			{
				if (pageIndex == 0)
				{
					// A first-page result replaces the list. Later pages are appended below.
					newsList.clear();
				}
				newsList.addAll(page.getList());
				adapter.notifyDataSetChanged();

				totalCount = page.getQuantity();
				// Completion is tested by exact equality. With a quantity of 45, loads of 20, 20
				// and 5 mark the list complete after the third.
				if (totalCount == newsList.size())
				{
					noMoreData = true;
					listView.onAllLoaded();
					listView.setNoMoreData(true);
				}
				else
				{
					noMoreData = false;
					listView.setNoMoreData(false);
				}
			}
		}

		protected PaginationMap<NewsInfo> fetchPage(String... params)
		{
			return NewsApi.getNewsPage(params[0], params[1], params[2],
					params[3]);
		}
	}

	private final class NewsListItemClickListener implements
			AdapterView.OnItemClickListener
	{
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3)
		{
			Intent intent = new Intent();
			intent.setClass(NewsListActivity.this, NewsDetailActivity.class);
			// The clicked position is shifted down by one to index newsList, so position 1 opens
			// the first item.
			intent.putExtra("newsId", newsList.get(arg2 - 1).getId());
			intent.putExtra("title", newsList.get(arg2 - 1).getTitle());
			intent.putExtra("imgUrl", newsList.get(arg2 - 1).getImgurl());
			startActivity(intent);
		}
	}
}
