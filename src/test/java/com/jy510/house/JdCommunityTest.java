/*
 * Walks from a second-hand listing to its community detail, opens one second-hand and one rental
 * listing from it, then pages through community search. tapFooter reaches the XListView's private
 * footer by reflection and clicks it, which loads the next page of 10; JdFavoriteTest reuses it.
 * The search part checks the key taken over from the detail and the page counts, then a fresh
 * search that restarts paging.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.xlistview.XListView;

/** A listing's community detail with its second-hand and rental listings; community search with paging. */
@RunWith(RobolectricTestRunner.class)
public class JdCommunityTest {

	@BeforeClass
	public static void server() throws Exception {
		// Runs once before the class, since the detail and search screens load from the server.
		ServerReady.await();
	}

	/** The user taps the list's "load more" footer. */
	static void tapFooter(XListView list) throws Exception {
		// Reads the XListView's private footerView field and clicks that view, the same view the
		// user taps for "load more".
		java.lang.reflect.Field footer = XListView.class.getDeclaredField("footerView");
		footer.setAccessible(true);
		((View) footer.get(list)).performClick();
	}

	@Test
	public void detailListingsAndPagedSearch() throws Exception {
		OldHouseDetailActivity house = JdOldSearchTest.detail("1001");
		house.findViewById(R.id.tv_xqxx).performClick();
		final CommunityDetailActivity detail = Screens.open(CommunityDetailActivity.class, Screens.nextStarted(house));
		final TextView name = (TextView) detail.findViewById(R.id.tvName);
		// An empty name means the community reply has not been applied yet.
		Screens.waitUntil(() -> name.getText().length() > 0);
		assertEquals("滨江花园", name.getText().toString());
		assertTrue(detail.secondHandList.size() > 0 && detail.rentList.size() > 0);

		// 小区内的二手房、租房各打开一条
		ListView old = (ListView) detail.findViewById(R.id.list_xqesfList);
		// These in-detail lists are clicked at position 0, with no header before the first row.
		old.performItemClick(null, 0, 0);
		assertEquals(detail.secondHandList.get(0).getId(), Screens.nextStarted(detail).getStringExtra("id"));
		ListView rent = (ListView) detail.findViewById(R.id.list_xqzfList);
		rent.performItemClick(null, 0, 0);
		Intent rentDetail = Screens.nextStarted(detail);
		assertEquals(RentHouseDetailActivity.class.getName(), rentDetail.getComponent().getClassName());
		assertEquals(detail.rentList.get(0).getId(), rentDetail.getStringExtra("id"));

		// 同区域小区更多：按片区搜索，每页 10 个，点尾部加载下一页
		detail.findViewById(R.id.tv_xqmore).performClick();
		final SearchCommunityActivity search = Screens.open(SearchCommunityActivity.class, Screens.nextStarted(detail));
		final TextView count = (TextView) search.findViewById(R.id.wacount_text);
		Screens.waitUntil(() -> count.getText().length() > 0);
		// The "more" link searches by the community's area, so the key is that area's name.
		assertEquals("城中", search.key);
		assertEquals(10, search.communities.size());
		// The total is the digits left after stripping the count label; for example "小区共13条" gives
		// 13.
		final int total = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));
		assertTrue(total > 10);
		tapFooter(search.listView);
		// One footer tap must bring the list to the full total, so with pages of 10 the area is
		// expected to hold between 11 and 20 communities.
		Screens.waitUntil(() -> search.communities.size() == total);
		assertTrue(search.hasNoMore);

		// 打开最后一个小区
		search.listView.performItemClick(null, total, total);
		// Clicking position total, with the header at 0, hits the last community at index total -
		// 1.
		assertEquals(search.communities.get(total - 1).getXqid(), Screens.nextStarted(search).getStringExtra("xqid"));

		// 新的搜索重新分页：“城”有 13 个小区，尾部再加载第二页
		search.searchText.setText("城");
		search.findViewById(R.id.btnSearch).performClick();
		// A new search restarts at page one, so the list drops back to 10 of the 13.
		Screens.waitUntil(() -> count.getText().toString().equals("小区共13条") && search.communities.size() == 10);
		tapFooter(search.listView);
		Screens.waitUntil(() -> search.communities.size() == 13);
	}
}
