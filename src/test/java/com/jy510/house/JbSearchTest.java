/*
 * Robolectric tests of two keyword searches against the test server: the home search, whose
 * suggestions are grouped by type and open the matching list screen, and the house-market search
 * bar with its quick buttons. Typing alone triggers the server query; choosing a result or a
 * history entry starts the next screen and records the key. History is stored as JSON in
 * preferences, newest first, with one entry per key and type, and the clean button stores an empty
 * array. The helper choose types a key, waits for the grouped results and clicks one row.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.util.SharedPrefsUtils;

/** The home keyword search: server suggestions, opening the matching list, history kept, reordered and cleared. */
@RunWith(RobolectricTestRunner.class)
public class JbSearchTest {

	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	/**
	 * Each call builds a new instance, which reads the history saved by earlier choices.
	 */
	private static IndexSearchActivity openSearch() {
		return Screens.open(IndexSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), IndexSearchActivity.class));
	}

	/** 输入关键字，等服务器的结果显示出来，点第 row 行，返回打开的页面 */
	private static Intent choose(final IndexSearchActivity search, String key, int rows, int row) throws Exception {
		((EditText) search.findViewById(R.id.etSearch)).setText(key);
		// The rows argument is the number of result groups, not of matches, and the total area
		// must also be visible before a click is safe.
		Screens.waitUntil(() -> search.item_list_search.size() == rows && search.ll_total.getVisibility() == View.VISIBLE);
		ListView results = (ListView) search.findViewById(R.id.xLvKey);
		// Clicking with a null view is enough; the position counts over the result list's adapter.
		results.performItemClick(null, row, 0);
		return Screens.nextStarted(search);
	}

	@Test
	public void searchOpensMatchingListsAndKeepsHistory() throws Exception {
		IndexSearchActivity search = openSearch();
		// 滨江：楼盘超市、二手房、租房、新房、问答、楼盘新闻 六组，共 13 条
		Intent esf = choose(search, "滨江", 6, 1);
		// The total is the sum over all six groups, 13 matches.
		assertEquals("13", ((TextView) search.findViewById(R.id.tv_total)).getText().toString());
		assertEquals(OldHouseActivity.class.getName(), esf.getComponent().getClassName());
		assertEquals("滨江花园", esf.getStringExtra("key"));

		// 公积金：问答、购房新闻两组；新闻打开带关键字的新闻列表
		Intent news = choose(search, "公积金", 2, 1);
		// A news result opens the news list limited to channel 124.
		assertEquals("124", news.getStringExtra("fromid"));
		final NewsListActivity list = Screens.open(NewsListActivity.class, news);
		final ListView rows = (ListView) list.findViewById(R.id.xListView);
		// Two matching news items plus the list's header and footer views.
		Screens.waitUntil(() -> rows.getAdapter().getCount() == 2 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());
		assertEquals("公积金", ((TextView) list.findViewById(R.id.tvSearch)).getText().toString());

		// 清空输入隐藏结果
		((EditText) search.findViewById(R.id.etSearch)).setText("");
		// No wait is needed: clearing the input hides the results straight away.
		assertEquals(View.GONE, search.ll_total.getVisibility());

		// 再次打开：历史按最近在前；点历史移到最前并打开同样的页面
		search = openSearch();
		// Two choices were made, one per key; the latest, 公积金, comes first.
		assertEquals(2, search.item_list.size());
		assertEquals("公积金", search.item_list.get(0).getKey());
		((ListView) search.findViewById(R.id.history_listview)).performItemClick(null, 1, 0);
		// The history entry opens the same screen with the same key as the original choice.
		Intent again = Screens.nextStarted(search);
		assertEquals(OldHouseActivity.class.getName(), again.getComponent().getClassName());
		// A used history entry moves to the front of the list.
		assertEquals("滨江花园", search.item_list.get(0).getKey());
		// The stored JSON keeps the same order as the list on screen.
		assertTrue(SharedPrefsUtils.getString2(search, "IndexSearchKeyword", "").indexOf("滨江花园")
				< SharedPrefsUtils.getString2(search, "IndexSearchKeyword", "").indexOf("公积金"));

		search.findViewById(R.id.btnClean).performClick();
		assertEquals(0, ((ListView) search.findViewById(R.id.history_listview)).getAdapter().getCount());
		// Cleaning writes an empty JSON array rather than removing the key.
		assertEquals("[]", SharedPrefsUtils.getString2(search, "IndexSearchKeyword", ""));
	}

	@Test
	public void historyKeepsOneEntryPerKeyAndTypeAndNoResultHidesTotals() throws Exception {
		IndexSearchActivity search = openSearch();
		// 滨江：二手房(1)和租房(2)里都是“滨江花园”；同词同类只留一条，同词不同类各留一条
		choose(search, "滨江", 6, 1);
		// Position 2 is 滨江花园 again, but in the rent group.
		choose(search, "滨江", 6, 2);
		Intent esf = choose(search, "滨江", 6, 1);
		assertEquals(OldHouseActivity.class.getName(), esf.getComponent().getClassName());
		// Three choices leave two entries: the repeated second-hand choice replaces its older
		// entry and moves to the front.
		assertEquals(2, search.item_list.size());
		assertEquals("esf", search.item_list.get(0).getType());
		assertEquals("rent", search.item_list.get(1).getType());

		// 没有结果的词：总数为 0，结果区隐藏
		final IndexSearchActivity s = search;
		((EditText) search.findViewById(R.id.etSearch)).setText("没有这个词");
		// A total of "0" is the sign that the empty answer has arrived, so the checks below do not
		// race it.
		Screens.waitUntil(() -> "0".equals(((TextView) s.findViewById(R.id.tv_total)).getText().toString()));
		assertEquals(0, search.item_list_search.size());
		assertEquals(View.GONE, search.ll_total.getVisibility());
	}

	@Test
	public void listingSearchSuggestsOpensAndKeepsHistory() throws Exception {
		// 房产超市的搜索栏（HouseIndexActivity）：type 1 直接打开结果页，typeid 7
		Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", "1").putExtra("typeid", "7");
		// Type 1 makes this bar open the result list directly; typeid 7 picks the set of quick
		// buttons.
		final SearchActivity search = Screens.open(SearchActivity.class, open);
		// Two quick buttons come from the server.
		Screens.waitUntil(() -> search.categoryList.size() == 2);

		// 空关键字：提示，不搜索
		Thread.sleep(850); // CommonUtils.isFastClick
		search.findViewById(R.id.btnSearch).performClick();
		assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
		// Besides the toast, nothing is started for an empty keyword.
		assertNull(shadowOf(search).getNextStartedActivity());

		// 输入显示服务器的联想词，点选打开楼盘列表
		((EditText) search.findViewById(R.id.etSearch)).setText("华士");
		// The server returns one suggestion for this input.
		Screens.waitUntil(() -> search.suggestList.size() == 1 && search.suggestListView.getVisibility() == View.VISIBLE);
		((ListView) search.findViewById(R.id.xLvKey)).performItemClick(null, 0, 0);
		Intent lp = Screens.nextStarted(search);
		assertEquals(HouseMarketLpActivity.class.getName(), lp.getComponent().getClassName());
		// The chosen suggestion's full text is passed as the keywords.
		assertEquals("华士新天地", lp.getStringExtra("keywords"));

		// 快捷按钮
		String quick = search.categoryList.get(0).getKeyword();
		((GridView) search.findViewById(R.id.gv_h)).performItemClick(null, 0, 0);
		// A quick button searches with its own keyword.
		assertEquals(quick, Screens.nextStarted(search).getStringExtra("keywords"));

		// 再次打开：历史最近在前；点历史再搜一次；清空
		final SearchActivity again = Screens.open(SearchActivity.class, open);
		// The suggestion and the quick button were recorded; the quick button was used last and
		// comes first.
		assertEquals(2, again.keywordList.size());
		assertEquals(quick, again.keywordList.get(0).getKeyword());
		((ListView) again.findViewById(R.id.xListView)).performItemClick(null, 1, 0);
		// Position 1 is the older entry, which searches again with the same text.
		assertEquals("华士新天地", Screens.nextStarted(again).getStringExtra("keywords"));
		again.findViewById(R.id.btnClean).performClick();
		assertEquals(0, again.keywordList.size());
		// As in the home search, cleaning stores an empty JSON array.
		assertEquals("[]", SharedPrefsUtils.getString2(again, "HouseMarketSearchKeyWord", ""));
	}
}
