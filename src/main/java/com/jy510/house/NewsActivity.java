/*
 * Shows one category of news as a paged, pull-to-refresh list inside a tab. The "id" extra chooses
 * a category id, but onCreate loads nothing: a caller sets keywords with setKeywords and then
 * calls loadNews. NewsLoadTask shows a loading dialog for the first page and calls
 * NewsApi.getNewsPage off the main thread. showResult then clears the refresh or load-more state,
 * replaces or extends newsList, refreshes the adapter and tells the XListView whether more items
 * remain. pageIndex, isRefreshing, isLoadingMore and noMoreData are shared state that the task
 * reads and resets. Tapping a row opens NewsDetailActivity with that item's id, title and image
 * URL.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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

public class NewsActivity extends BaseActivity
{
	XListView listView;
	private NewsListAdapter adapter;

	List<NewsInfo> newsList;
	LinearLayout loadMoreLayout;

	/**
	 * -1 is the value kept for tab 0. It is sent as the string "-1" in the first request slot.
	 */
	int typeId = -1;
	/**
	 * Sent as the third request value. At 0 it makes the task show the dialog and replace the list
	 * rather than append to it.
	 */
	int pageIndex = 0;
	int pageSize = 20;
	String keywords = "";
	/**
	 * Quantity reported by the server. When it equals the number of items held, the list is marked
	 * complete.
	 */
	private int totalCount = 0;
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	boolean noMoreData = false;
	private int tabId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		
		loadMoreLayout = (LinearLayout) findViewById(R.id.lyLoadMore);
		listView = (XListView) findViewById(R.id.xListView);
		listView.setNoMoreData(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshTime(CommonUtils.getNowDateTime()); // 设置提示
		listView.setListViewListener(new NewsRefreshListener(this));
		newsList = new ArrayList<NewsInfo>();
		adapter = new NewsListAdapter(this, newsList);
		listView.setAdapter(adapter);

		// 根据标签序号确定新闻类别
		tabId = getIntent().getExtras().getInt("id");
		// Tab ids 0 to 11 map to fixed category ids. Any other id, including 12 for the last tab,
		// reaches the final else and gets 88.
		if (tabId == 0)
		{
			typeId = -1;
		}
		else if (tabId == 1)
		{
			// 城建规划
			typeId = 89;
		}
		else if (tabId == 2)
		{
			// 房地拍卖
			typeId = 90;
		}
		else if (tabId == 3)
		{
			// 市场行情
			typeId = 91;
		}
		else if (tabId == 4)
		{
			// 房政动态
			typeId = 92;
		}
		else if (tabId == 5)
		{
			// 楼盘资讯
			typeId = 80;
		}
		else if (tabId == 6)
		{
			// 综合视野
			typeId = 93;
		}
		else if (tabId == 7)
		{
			// 优惠行情
			typeId = 81;
		}
		else if (tabId == 8)
		{
			// 精彩活动
			typeId = 82;
		}
		else if (tabId == 9)
		{
			// 人物专访
			typeId = 83;
		}
		else if (tabId == 10)
		{
			// 楼盘动态
			typeId = 84;
		}
		else if (tabId == 11)
		{
			// 小编探盘
			typeId = 85;
		}
		else
		{
			// 独家盘点
			typeId = 88;
		}

		listView.setOnItemClickListener(new NewsItemClickListener());
	}

	public void loadNews()
	{
		// Resetting to 0 means loadNews always fetches the first page, and its result replaces
		// whatever is shown. The four values are type id, keywords, page index and page size, for
		// example {"89", "", "0", "20"}.
		pageIndex = 0;
		new NewsLoadTask()
				.execute(new String[] { typeId + "", keywords, pageIndex + "", pageSize + "" });
	}

	class NewsLoadTask extends AsyncTask<Object, Void, Object>
	{
		private LoadingDialog loadingDialog = null;

		@Override
		protected Object doInBackground(Object... params)
		{
			// The String[] given to execute arrives as the varargs array itself, which is why this
			// cast succeeds.
			return fetchPage((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result)
		{
			// A null result means the request failed, and showResult handles that case.
			showResult((PaginationMap<NewsInfo>) result);
		}

		protected void onPreExecute()
		{
			// Only first-page loads get a dialog, so appending a page shows none.
			if (pageIndex == 0)
			{
				loadingDialog = LoadingDialog.createDialog(NewsActivity.this);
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
			// The load-more footer is hidden after every result, success or failure.
			loadMoreLayout.setVisibility(View.INVISIBLE);
			if (page == null)
			{
				Toast.makeText(NewsActivity.this, "数据获取失败",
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
				// Completion is tested by exact equality. With a quantity of 45, pages of 20, 20
				// and 5 make the list complete after the third load.
				if (totalCount == newsList.size())
				{
					listView.onAllLoaded();
					noMoreData = true;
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

	private final class NewsItemClickListener implements
			AdapterView.OnItemClickListener
	{
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3)
		{
			Intent intent = new Intent();
			intent.setClass(NewsActivity.this, NewsDetailActivity.class);
			// The clicked position is shifted down by one to index newsList, so position 1 opens
			// the first item.
			intent.putExtra("newsId", newsList.get(arg2 - 1).getId());
			intent.putExtra("title", newsList.get(arg2 - 1).getTitle());
			intent.putExtra("imgUrl", newsList.get(arg2 - 1).getImgurl());
			startActivity(intent);
		}
	}

	public void setKeywords(String keywords)
	{
		// Only stores the keywords. They take effect at the next loadNews.
		this.keywords = keywords;
	}
}
