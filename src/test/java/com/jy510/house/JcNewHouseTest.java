/*
 * Drives the new-house screens under Robolectric against the test server and checks what each one
 * shows and starts. Each test opens an activity with Screens.open, then waits with
 * Screens.waitUntil for the asynchronous server replies to reach the views. After that it clicks
 * filters, popups, chips and buttons and inspects the next started intent. The static helpers make
 * this work: tap resets the click throttle so back-to-back taps register, markers counts map
 * overlays by reflection, waitText polls for an exact text, and pick clicks a row in a popup list.
 * The counts asserted, such as 21 projects or 3 in one area, come from the data the server holds.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.jy510.ServerReady;
import com.jy510.entity.NewHouseInfo;
import com.jy510.util.CommonUtils;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.xlistview.XListView;

/** Jobs 16-19: the new-house list with its filters and paging, the detail, the keyword search and the map. */
@RunWith(RobolectricTestRunner.class)
public class JcNewHouseTest {

	@BeforeClass
	public static void server() throws Exception {
		// Runs once before the class; the list, detail, search and map screens here load from the
		// server, so nothing starts until it answers.
		ServerReady.await();
	}

	/** A click as a user makes it, past CommonUtils.isFastClick's 800 ms window. */
	static void tap(View v) throws Exception {
		// The field is static, so it is written with a null target; zeroing it puts each tap
		// outside the fast-click window however soon it follows the last one.
		Field last = CommonUtils.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0L);
		v.performClick();
	}

	/** The markers the app put on the map stand-in. */
	static int markers(com.baidu.mapapi.map.BaiduMap map) throws Exception {
		// Reads the map object's private overlays list and returns its size, so 0 means nothing
		// has been drawn yet.
		Field overlays = com.baidu.mapapi.map.BaiduMap.class.getDeclaredField("overlays");
		overlays.setAccessible(true);
		return ((java.util.List<?>) overlays.get(map)).size();
	}

	static void waitText(final TextView view, final String text) throws Exception {
		// The whole text must equal the expected string, so a partial or stale label keeps the
		// wait going.
		Screens.waitUntil(() -> text.equals(view.getText().toString()));
	}

	static void pick(View content, int listId, int position) {
		ListView list = (ListView) content.findViewById(listId);
		// The position is passed as the row id too, and the listener receives null for the row
		// view.
		list.performItemClick(null, position, position);
	}

	/** The filters change what the server returns, chips come and go, and the footer loads the next page. */
	@Test
	public void listFiltersChipsAndPaging() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		NewHouseActivity list = Screens.open(NewHouseActivity.class, new Intent(app, NewHouseActivity.class));
		TextView count = (TextView) list.findViewById(R.id.wacount_text);
		waitText(count, "共21个楼盘");
		XListView rows = list.listView;
		// getCount includes header and footer, so 22 adapter items mean one full page of 20 rows.
		assertEquals(20, rows.getAdapter().getCount() - 2); // 头部、尾部之外 20 行
		// 点尾部加载下一页（行偏移 20）
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) rows.getAdapter();
		// For a footer position the wrapper returns the footer view object itself, so clicking it
		// acts like the user's tap on "load more"; the second page adds 1 row, giving 21.
		adapter.getView(adapter.getCount() - 1, null, rows).performClick();
		Screens.waitUntil(() -> rows.getAdapter().getCount() - 2 == 21);
		// 21 rows loaded against a total of 21, so the list reports that nothing is left to fetch.
		assertTrue(list.isAllLoaded);

		tap(list.findViewById(R.id.lay_area));
		// Left list position 1 picks the district and right list position 0 its whole range; the
		// count drops from 21 to 3 and the area label takes the district name.
		pick(list.areaPopup.getContentView(), R.id.pop_leftlistview, 1); // 城区
		pick(list.areaPopup.getContentView(), R.id.pop_rightlistview, 0); // 全部
		waitText(count, "共3个楼盘");
		assertEquals("城区", ((TextView) list.findViewById(R.id.tv_area)).getText().toString());

		tap(list.findViewById(R.id.lay_space));
		// The area filter is still on, so area and floor space together leave a single project.
		pick(list.spacePopup.getContentView(), R.id.pop_listview, 6); // 144-200㎡
		waitText(count, "共1个楼盘");
		assertEquals("东方华府", ((NewHouseInfo) rows.getAdapter().getItem(1)).getName());

		// Chips carry a fixed id per filter: 1 for area, 2 for price, 5 for the more popup, and 0
		// for a keyword as keywordSearch shows. Removing the area chip leaves only the space
		// filter, so 1 becomes 2.
		tap(list.filterBar.findViewById(1)); // 删去区域标签
		waitText(count, "共2个楼盘");
		// A null lookup shows the chip view was removed from the bar, not just hidden.
		assertNull(list.filterBar.findViewById(1));
		assertEquals("区域", ((TextView) list.findViewById(R.id.tv_area)).getText().toString());

		tap(list.findViewById(R.id.lay_price));
		// With the space filter still active, the price range narrows 2 to 1, and deleting its
		// chip next brings the count back to 2.
		pick(list.pricePopup.getContentView(), R.id.pop_listview, 4); // 9000-11000元
		waitText(count, "共1个楼盘");
		tap(list.filterBar.findViewById(2));
		waitText(count, "共2个楼盘");

		tap(list.findViewById(R.id.lay_more));
		// The selection is set on the popup directly; it only takes effect with the btnOK tap that
		// follows.
		list.morePopup.setSelectedPosition(1, 3); // 销售：尾房
		tap(list.morePopup.getContentView().findViewById(R.id.btnOK));
		waitText(count, "共1个楼盘");
		// The more-popup chip, id 5, shows the chosen option as its btnDelete text.
		assertEquals("尾房", ((TextView) list.filterBar.findViewById(5).findViewById(R.id.btnDelete)).getText().toString());

		// Position 1 is the first data row, because position 0 is the header.
		rows.performItemClick(null, 1, 1);
		Intent detail = Screens.nextStarted(list);
		assertEquals(NewHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("304", detail.getStringExtra("id"));
	}

	/** The detail shows the project, its stages, layouts, Q&A and neighbours; favourite, call, share and map get the right values. */
	@Test
	public void detailFavouriteCallShareAndMap() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Writes a logged-in user into preferences before the screen opens, so the favourite
		// button acts for user 1 instead of asking for login.
		SharedPrefsUtils.putString(app, "USER_INFO", "{\"userid\":\"1\",\"username\":\"13800000001\"}");
		Intent open = new Intent(app, NewHouseDetailActivity.class).putExtra("id", "303");
		NewHouseDetailActivity detail = Screens.open(NewHouseDetailActivity.class, open);
		// The scroll view turning visible is what the test takes as the sign that the detail reply
		// has been applied.
		Screens.waitUntil(() -> detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
		assertEquals("东方华府", detail.detailInfo.getLpmc());
		ListView stages = (ListView) detail.findViewById(R.id.lv_fqinfo);
		// Builds the first stage row through the adapter and reads its area range as the row would
		// show it.
		assertEquals("95 - 180", ((TextView) stages.getAdapter().getView(0, null, stages).findViewById(R.id.tv_mj)).getText().toString());
		assertEquals("东方华府位于东外环路600号，高层住宅，环境优美，配套完善。\r\n公交1路、5路直达。",
				((TextView) detail.findViewById(R.id.tvGeneralSituation)).getText().toString());
		assertTrue(((ListView) detail.findViewById(R.id.lv_zbInfo)).getAdapter().getCount() > 0);
		assertEquals(View.GONE, detail.findViewById(R.id.tvHousePicNull).getVisibility());

		tap(detail.findViewById(R.id.btnCollect));
		Screens.waitUntil(() -> "房源收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// Waits for the favourite id to arrive in detailInfo, so the second tap meets a detail
		// that already carries it and gets the already-favourited toast.
		Screens.waitUntil(() -> detail.detailInfo != null && !"".equals(detail.detailInfo.getScid()));
		tap(detail.findViewById(R.id.btnCollect));
		assertEquals("此房源已收藏", ShadowToast.getTextOfLatestToast());

		// The permission is granted before the phone tap, since the test expects an ACTION_CALL
		// intent to be started.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
		detail.findViewById(R.id.layPhone).performClick();
		ListView phones = JcHouseMarketTest.listIn(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
		phones.performItemClick(null, 0, 0);
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The expected number is the first of the comma-separated numbers in getXsrx, matching the
		// first dialog row clicked.
		assertEquals("tel:" + detail.detailInfo.getXsrx().split(",")[0], call.getData().toString());
		tap(detail.findViewById(R.id.btnShare));
		// The share call's parameters are read from the first log entry under the OnekeyShare tag;
		// the message must hold both the detail's url and the project title.
		String share = org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
		assertTrue(share, share.contains("url=" + detail.detailInfo.getUrl()) && share.contains("title=东方华府"));

		detail.findViewById(R.id.btnMap).performClick();
		Intent map = shadowOf(detail).getNextStartedActivity();
		// The intent the map button started is opened as NewHouseMapActivity; the single project
		// gives exactly one overlay.
		NewHouseMapActivity mapScreen = Screens.open(NewHouseMapActivity.class, map);
		MapView mapView = (MapView) mapScreen.findViewById(R.id.bmapView);
		assertEquals(1, markers(mapView.getMap()));

		detail.findViewById(R.id.layOrder).performClick();
		Intent order = shadowOf(detail).getNextStartedActivity();
		assertEquals(PickUpActivity.class.getName(), order.getComponent().getClassName());
		// These are the extras JcSignUpTest.openSignUp also passes when it opens the sign-up
		// screen.
		assertEquals("303", order.getStringExtra("fromId"));
		assertEquals("东方华府", order.getStringExtra("lpmc").toString());
	}

	/** A project the server does not hold gives the failure toast; a guest's favourite asks for login first. */
	@Test
	public void unknownProjectAndGuestFavourite() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		NewHouseDetailActivity missing = Screens.open(NewHouseDetailActivity.class,
				new Intent(app, NewHouseDetailActivity.class).putExtra("id", "999"));
		// Even for an id the server lacks, the scroll view becomes visible, so the wait ends and
		// the failure toast can be checked.
		Screens.waitUntil(() -> missing.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
		assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());

		NewHouseDetailActivity guest = Screens.open(NewHouseDetailActivity.class,
				new Intent(app, NewHouseDetailActivity.class).putExtra("id", "302"));
		Screens.waitUntil(() -> guest.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
		// This test writes no USER_INFO, so the favourite tap must start LoginActivity for a
		// result instead of sending a request.
		tap(guest.findViewById(R.id.btnCollect));
		org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(guest).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// 100 is the request code the detail uses when asking for login.
		assertEquals(100, login.requestCode);
	}

	/** The list's search box returns a keyword that filters the list; the search screen lists the matches and opens one. */
	@Test
	public void keywordSearch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		NewHouseActivity list = Screens.open(NewHouseActivity.class, new Intent(app, NewHouseActivity.class));
		waitText((TextView) list.findViewById(R.id.wacount_text), "共21个楼盘");
		tap(list.findViewById(R.id.lay_search));
		// The intent from the for-result start is kept, so the result fed back later matches the
		// original request.
		Intent ask = shadowOf(list).getNextStartedActivityForResult().intent;
		SearchActivity keyword = Screens.open(SearchActivity.class, ask);
		((TextView) keyword.findViewById(R.id.etSearch)).setText("华士");
		tap(keyword.findViewById(R.id.btnSearch));
		// The search screen finishes on its own once the keyword is submitted.
		Screens.waitUntil(() -> keyword.isFinishing());
		// Delivers the search screen's result intent to the list under the original request with
		// RESULT_OK, as Android would on finish; the list then reloads with the keyword.
		shadowOf(list).receiveResult(ask, android.app.Activity.RESULT_OK, shadowOf(keyword).getResultIntent());
		waitText((TextView) list.findViewById(R.id.wacount_text), "共2个楼盘");
		// The keyword chip has id 0 and shows the keyword as its btnDelete text.
		assertEquals("华士", ((TextView) list.filterBar.findViewById(0).findViewById(R.id.btnDelete)).getText().toString());

		// SearchNewActivity starts with its keyword from the key extra, and its count label uses
		// its own wording.
		SearchNewActivity search = Screens.open(SearchNewActivity.class, new Intent(app, SearchNewActivity.class).putExtra("key", "华士"));
		TextView count = (TextView) search.findViewById(R.id.wacount_text);
		waitText(count, "新房共2条房源");
		TextView box = (TextView) search.findViewById(R.id.etSearch);
		box.setText("敔山湾");
		// A new search replaces the keyword instead of adding to it, so 2 matches become 1.
		tap(search.findViewById(R.id.btnSearch));
		waitText(count, "新房共1条房源");
		ListView rows = (ListView) search.findViewById(R.id.main_listView);
		// Position 1 again skips the header to reach the first match.
		rows.performItemClick(null, 1, 1);
		assertEquals("304", Screens.nextStarted(search).getStringExtra("id"));
	}

	/** The map shows a marker per project from the server; a marker's panel opens its detail. */
	@Test
	public void mapMarkersOpenDetail() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		MapNewActivity map = Screens.open(MapNewActivity.class, new Intent(app, MapNewActivity.class));
		// Waits for 21 overlays, the same total the list screen counts.
		Screens.waitUntil(() -> markers(map.baiduMap) == 21);
		// Marker index 2 is the one expected to open the info panel for the project with id 303.
		map.baiduMap.performMarkerClick(2);
		assertEquals(View.VISIBLE, map.findViewById(R.id.id_marker_info).getVisibility());
		assertEquals("东方华府", ((TextView) map.findViewById(R.id.tvName)).getText().toString());
		tap(map.findViewById(R.id.tvDetail));
		Intent detail = Screens.nextStarted(map);
		assertEquals(NewHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("303", detail.getStringExtra("id"));
	}
}
