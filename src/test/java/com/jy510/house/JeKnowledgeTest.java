/*
 * Walks the knowledge pages opened from the "more" tab against the test server. The home screen
 * lists three categories on the left and, on the right, one header, three articles and a more row
 * per category. The category's full list loads 20 rows a page through a footer, and the search
 * screen sends its keyword back by result, which restarts the list.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.entity.ToolKnowledgeRightInfo;

/** Knowledge articles from the "more" tab: menus, a category's paged list, search, detail page. */
@RunWith(RobolectricTestRunner.class)
public class JeKnowledgeTest {

	@BeforeClass
	public static void server() throws InterruptedException {
		ServerReady.await();
	}

	/** The row view the list's adapter makes for a position (the same listeners a tap reaches). */
	private static View row(ListView list, int position) {
		// A fresh view is built on each call, with no convertView, so its views are separate from
		// any on-screen row.
		return list.getAdapter().getView(position, null, list);
	}

	private static String title(ListView list, int position) {
		return ((ToolKnowledgeRightInfo) list.getAdapter().getItem(position)).getTitle();
	}

	@Test
	public void menusListPagingSearchAndDetail() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		Thread.sleep(850); // CommonUtils.isFastClick drops taps within 800 ms
		more.findViewById(R.id.layout_knowledge).performClick();
		ToolKnowledgeActivity home = Screens.open(ToolKnowledgeActivity.class, Screens.nextStarted(more));
		final ListView menus = (ListView) home.findViewById(R.id.listview);
		final ListView right = (ListView) home.findViewById(R.id.rightlistview);
		// Waits for three categories and a filled right list.
		Screens.waitUntil(() -> menus.getAdapter().getCount() == 3 && right.getAdapter().getCount() > 0);
		// 购房流程: header, 3 articles, more; then 看房技巧
		assertEquals("购房流程", title(right, 0));
		assertEquals("买新房的完整流程", title(right, 1));
		// Header at 0, articles at 1 to 3 and the more row at 4, so the next category's header
		// sits at 5.
		assertEquals("看房技巧", title(right, 5));

		// Choosing the second category replaces the right list, and choosing the first again
		// brings it back.
		menus.performItemClick(menus.getChildAt(1), 1, 1);
		Screens.waitUntil(() -> "公积金贷款".equals(title(right, 0)));
		menus.performItemClick(menus.getChildAt(0), 0, 0);
		Screens.waitUntil(() -> "购房流程".equals(title(right, 0)));

		// Row 1 is the first article; its layout_item opens the detail.
		row(right, 1).findViewById(R.id.layout_item).performClick();
		ToolKnowledgeDetailActivity detail = Screens.open(ToolKnowledgeDetailActivity.class, shadowOf(home).getNextStartedActivity());
		// The detail's WebView loads a page built from the article's id.
		assertEquals("http://www.estate-app.example/index.php?m=webservice&c=roomdoctor&a=view&id=9001&databasename=data_baike&source=app",
				shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadedUrl());

		// the category's whole list, 20 a page
		row(right, 4).findViewById(R.id.btn_more).performClick();
		final ToolKnowledgeListActivity list = Screens.open(ToolKnowledgeListActivity.class, shadowOf(home).getNextStartedActivity());
		final ListView rows = (ListView) list.findViewById(R.id.xListView);
		// 20 data rows plus the two extra positions.
		Screens.waitUntil(() -> rows.getAdapter().getCount() == 20 + 2);
		ListAdapter adapter = rows.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, rows).performClick(); // the footer: load more
		// The second page adds two rows, 22 in all.
		Screens.waitUntil(() -> rows.getAdapter().getCount() == 22 + 2);

		// search: the keyword comes back from the search screen and the list restarts at page 0
		Thread.sleep(850);
		list.findViewById(R.id.lay_search).performClick();
		Intent toSearch = shadowOf(list).getNextStartedActivity();
		// The search screen is opened with typeid "3".
		assertEquals("3", toSearch.getStringExtra("typeid"));
		final ToolKnowledgeSearchActivity search = Screens.open(ToolKnowledgeSearchActivity.class, toSearch);
		// Two hot keywords load before the keyword is typed.
		Screens.waitUntil(() -> ((ListView) search.findViewById(R.id.listview_hot)).getAdapter().getCount() == 2);
		((TextView) search.findViewById(R.id.etSearch)).setText("流程");
		Thread.sleep(850);
		search.findViewById(R.id.btnSearch).performClick();
		Screens.waitUntil(search::isFinishing);
		shadowOf(list).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		// The restarted list holds two matching rows.
		Screens.waitUntil(() -> rows.getAdapter().getCount() == 2 + 2);
		assertEquals("流程", ((TextView) list.findViewById(R.id.tvSearch)).getText().toString());
		assertTrue(title(rows, 1).contains("流程") && title(rows, 2).contains("流程"));
	}
}
