/*
 * Robolectric tests of the news channel against the test server: the menus and columns of the news
 * screen, paging by footer and pull-to-refresh, sub-columns, the detail web page, keyword search
 * and the search result list. The helper rows counts only news rows, and drag feeds a list a
 * finger drag as stepped touch events. One test checks the relative time labels of news rows
 * without any screen.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.jy510.ServerReady;
import com.jy510.util.DateFormatUtils;

/** News menus and columns from the server, paging, pull-to-refresh, search by keyword and the detail page. */
@RunWith(RobolectricTestRunner.class)
public class JbNewsTest {

	@BeforeClass
	public static void server() throws Exception {
		// Blocks until the test server is ready, since the screens below load their menus and news
		// from it.
		ServerReady.await();
	}

	/** 列表中新闻的行数（不含刷新头和加载更多的尾） */
	private static int rows(ListView list) {
		// Example: an adapter count of 22 with one refresh header and one load-more footer gives
		// 20 news rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** A finger's drag in steps: a list takes the drag from a row it starts on only at a move past the touch slop. */
	static void drag(View view, float fromY, float toY) {
		// All events share this down time; each move is 5 ms later and the up comes at 100 ms.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten equal steps: drag(list, 100, 700) moves to 160, 220 and so on up to 700, so an
			// early step already passes the touch slop.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void newsMenusPagingSearchAndDetail() throws Exception {
		// 首页“资讯”按钮打开的页面：资讯(124)下的栏目，默认第一个栏目“城建规划”
		final NewsMainActivity news = Screens.open(NewsMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsMainActivity.class));
		final ListView list = (ListView) news.findViewById(R.id.xListView);
		// The channel has five menu entries, and the default first column holds a single news
		// item.
		Screens.waitUntil(() -> news.menuList.size() == 5 && rows(list) == 1);

		// 市场行情 21 条：先 20 条，点“加载更多”再 1 条；下拉刷新回到第一页
		((RadioButton) news.findViewById(news.topButtonIdBase + 2)).setChecked(true);
		// The third top button's column has 21 news, of which the first page shows 20.
		Screens.waitUntil(() -> rows(list) == 20);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The last adapter position is the load-more footer; clicking its view asks for the next
		// page.
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		// The second page holds the one remaining item, after which the screen marks everything
		// loaded.
		Screens.waitUntil(() -> rows(list) == 21 && news.isAllLoaded);
		// A 600 px downward drag from near the top is taken as pull-to-refresh, which reloads from
		// the first page.
		drag(list, 100, 700);
		Screens.waitUntil(() -> rows(list) == 20 && news.pageStart == 0);

		// 房政动态有二级栏目：政策解读 1 条，公积金 2 条
		((RadioButton) news.findViewById(news.topButtonIdBase + 3)).setChecked(true);
		// The fourth top entry has sub-columns, so the second menu appears and its first
		// sub-column, 94, is selected with one news item.
		Screens.waitUntil(() -> news.secondMenuView.getVisibility() == View.VISIBLE && "94".equals(news.catId) && rows(list) == 1);
		((RadioButton) news.findViewById(news.subButtonIdBase + 1)).setChecked(true);
		// The second sub-column, 95, holds two news items.
		Screens.waitUntil(() -> "95".equals(news.catId) && rows(list) == 2);

		// 新闻详情打开该新闻的网页
		list.performItemClick(null, 1, 0);
		// Position 1 is the first news row after the refresh header, with id 102.
		Intent detailIntent = Screens.nextStarted(news);
		assertEquals("102", detailIntent.getStringExtra("newsId"));
		NewsDetailActivity detail = Screens.open(NewsDetailActivity.class, detailIntent);
		// The detail screen loads the mobile page built from the news id with source=app.
		assertEquals("http://m.house.example/mnews-view-102.html?source=app",
				shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadedUrl());

		// 按关键字搜索本频道的新闻
		Thread.sleep(850); // CommonUtils.isFastClick
		// The search button is a guarded click, hence the sleep above.
		news.findViewById(R.id.lay_search).performClick();
		final NewsSearchActivity search = Screens.open(NewsSearchActivity.class, Screens.nextStarted(news));
		// Two hot keywords come from the server before anything is typed.
		Screens.waitUntil(() -> search.hotKeywords.size() == 2);
		((EditText) search.findViewById(R.id.etSearch)).setText("公积金");
		// Typing alone shows the keyword suggestions, with no button pressed.
		Screens.waitUntil(() -> search.keywordList.size() == 2 && search.keywordListView.getVisibility() == View.VISIBLE);
		Thread.sleep(850);
		search.findViewById(R.id.btnSearch).performClick();
		Intent found = Screens.nextStarted(search);
		assertEquals("公积金", found.getStringExtra("keywords"));
		// The search carries the channel id as fromid, so results stay within channel 124.
		assertEquals("124", found.getStringExtra("fromid"));
		final NewsListActivity result = Screens.open(NewsListActivity.class, found);
		final ListView resultList = (ListView) result.findViewById(R.id.xListView);
		// Two news items match the keyword in this channel.
		Screens.waitUntil(() -> rows(resultList) == 2);
	}

	/** 新闻行的发布时间：满 2 天、3 天显示“2天前”“3天前”，更早的显示日期 */
	@Test
	public void rowTimesCountWholeDays() {
		// Times are formatted in the local time zone, as the code under test is expected to parse
		// them.
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long hours = 3600 * 1000L, now = System.currentTimeMillis();
		// 50 hours is 2.08 days, counted as 2 whole days.
		assertEquals("2天前", DateFormatUtils.formatRelativeTime(format.format(new java.util.Date(now - 50 * hours))));
		// 74 hours is 3.08 days, counted as 3.
		assertEquals("3天前", DateFormatUtils.formatRelativeTime(format.format(new java.util.Date(now - 74 * hours))));
		String older = format.format(new java.util.Date(now - 240 * hours));
		// 240 hours is ten days, old enough to show the date itself, the first ten characters in
		// yyyy-MM-dd form.
		assertEquals(older.substring(0, 10), DateFormatUtils.formatRelativeTime(older));
	}

	@Test
	public void columnOpensItsMenuEntryAndClearedSearchListsTheWholeChannel() throws Exception {
		// 首页栏目按钮带 catid/parentid：打开时选中该二级栏目（房政动态 › 公积金）
		Intent column = new Intent(RuntimeEnvironment.getApplication(), NewsMainActivity.class).putExtra("catid", "95").putExtra("parentid", "124");
		// The catid and parentid extras are the ones the home column button sends, and must select
		// the sub-column directly.
		final NewsMainActivity news = Screens.open(NewsMainActivity.class, column);
		final ListView list = (ListView) news.findViewById(R.id.xListView);
		Screens.waitUntil(() -> "95".equals(news.catId) && rows(list) == 2);
		// Index 3 is the fourth top entry, the one with sub-columns used in the other test.
		assertEquals(3, news.selectedTopIndex);
		assertEquals(true, ((RadioButton) news.findViewById(news.subButtonIdBase + 1)).isChecked());

		// 搜索结果页清除关键字：列出该频道的全部新闻（27 条，第一页 20 条）
		Intent found = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class).putExtra("keywords", "公积金").putExtra("fromid", "124");
		final NewsListActivity result = Screens.open(NewsListActivity.class, found);
		final ListView resultList = (ListView) result.findViewById(R.id.xListView);
		Screens.waitUntil(() -> rows(resultList) == 2);
		result.findViewById(R.id.btnDelete).performClick();
		// Clearing the keyword lists the whole channel: 27 news, so the first page has 20 and more
		// data remains.
		Screens.waitUntil(() -> rows(resultList) == 20 && !result.noMoreData);
		// The cleared keyword is kept as an empty string.
		assertEquals("", result.keywords);
	}
}
