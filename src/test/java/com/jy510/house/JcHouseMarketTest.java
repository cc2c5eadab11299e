/*
 * Robolectric tests of the house-market screens against the test server: home tiles, the project
 * list with paging, filters and removable filter chips, the units of a layout, a unit's detail and
 * its building grid. Taps, popup picks and text waits come from helpers in JcNewHouseTest. Each
 * filter change restarts the query, and the "共N个楼盘" count is awaited after each step before the
 * next one is made.
 */
package com.jy510.house;

import static com.jy510.house.JcNewHouseTest.pick;
import static com.jy510.house.JcNewHouseTest.tap;
import static com.jy510.house.JcNewHouseTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.util.SharedPrefsUtils;

/** Jobs 23-25: the house-market home, its projects with their filters and paging, the units, a unit's detail and its building. */
@RunWith(RobolectricTestRunner.class)
public class JcHouseMarketTest {

	@BeforeClass
	public static void server() throws Exception {
		// Blocks until the test server is ready, since every screen here loads its data from it.
		ServerReady.await();
	}

	/** The list a dialog shows (the phone numbers). */
	static ListView listIn(View view) {
		// Depth-first walk over the view tree, returning the first ListView found, or null when
		// there is none.
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = listIn(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static HouseMarketLpActivity openTile(int tile) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Each call opens a new market home and taps one tile, whose Intent is then used to open
		// the project list.
		HouseIndexActivity home = Screens.open(HouseIndexActivity.class, new Intent(app, HouseIndexActivity.class));
		tap(home.findViewById(tile));
		return Screens.open(HouseMarketLpActivity.class, Screens.nextStarted(home));
	}

	/** The 四朝南 tile lists the projects with a south-facing unit on sale. */
	@Test
	public void homeTileOpensFilteredProjects() throws Exception {
		HouseMarketLpActivity lp = openTile(R.id.lycn);
		waitText((TextView) lp.findViewById(R.id.wacount_text), "共5个楼盘");
		// The tile's filter shows as a chip: the child with id 11 in deleteButtons, labelled with
		// the filter name.
		assertEquals("四朝南", ((TextView) lp.deleteButtons.findViewById(11).findViewById(R.id.btnDelete)).getText().toString());
	}

	/** Paging by the footer, then area, layout, floor and more filters with their chips. */
	@Test
	public void projectsFiltersAndPaging() throws Exception {
		HouseMarketLpActivity lp = openTile(R.id.lyzhuzhai);
		TextView count = (TextView) lp.findViewById(R.id.wacount_text);
		waitText(count, "共11个楼盘");
		ListView rows = lp.listView;
		// 11 projects in all, of which the first page shows 10.
		assertEquals(10, lp.houses.size());
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) rows.getAdapter();
		// The last adapter position is the load-more footer; clicking its view loads the eleventh
		// project.
		adapter.getView(adapter.getCount() - 1, null, rows).performClick();
		Screens.waitUntil(() -> lp.houses.size() == 11);

		tap(lp.findViewById(R.id.lay_category));
		pick(lp.categoryPopup.getContentView(), R.id.pop_leftlistview, 1);
		// A district needs two picks: position 1 in the left list, then position 0 in the right
		// list.
		pick(lp.categoryPopup.getContentView(), R.id.pop_rightlistview, 0); // 城区
		waitText(count, "共2个楼盘");
		tap(lp.findViewById(R.id.lay_hx));
		pick(lp.houseTypePopup.getContentView(), R.id.pop_listview, 4); // 四室
		waitText(count, "共1个楼盘");
		// The chip with id 7 holds the layout filter; removing it gives back the two projects of
		// the district alone.
		tap(lp.deleteButtons.findViewById(7));
		waitText(count, "共2个楼盘");
		tap(lp.findViewById(R.id.lay_level));
		pick(lp.levelPopup.getContentView(), R.id.pop_listview, 1); // 1-6层
		waitText(count, "共1个楼盘");

		// The more-filters popup gets its nine options from the server, so they must be loaded
		// before it is opened.
		Screens.waitUntil(() -> lp.morePopup.getMoreList().size() == 9);
		tap(lp.findViewById(R.id.lay_more));
		// Sets the choice directly in the popup; it only takes effect when OK is pressed.
		lp.morePopup.setSelectedIndex(4, 3); // 三朝南
		tap(lp.morePopup.getContentView().findViewById(R.id.btnOK));
		// The floor and facing filters together leave no project.
		waitText(count, "共0个楼盘");
		// The chip with id 5 holds the floor filter.
		tap(lp.deleteButtons.findViewById(5)); // 删去楼层
		waitText(count, "共1个楼盘");
		assertEquals("滨江壹号院", lp.houses.get(0).getLpmc());
	}

	/** A project's layout row lists its units; a unit's detail collects, calls, shares and opens its building grid. */
	@Test
	public void unitsDetailAndBuilding() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A stored member is needed for collecting the unit further down.
		SharedPrefsUtils.putString(app, "USER_INFO", "{\"userid\":\"2\",\"username\":\"13800000002\"}");
		HouseMarketLpActivity lp = openTile(R.id.lyzhuzhai);
		Screens.waitUntil(() -> lp.houses.size() == 10);
		// Adapter position 1 builds a project row, whose nested layout list is clicked below.
		View project = lp.listView.getAdapter().getView(1, null, lp.listView);
		ListView layouts = (ListView) project.findViewById(R.id.lvHouse);
		layouts.performItemClick(null, 0, 0); // 滨江壹号院 89㎡ 户型
		HouseMarketActivity units = Screens.open(HouseMarketActivity.class, Screens.nextStarted(lp));
		waitText((TextView) units.findViewById(R.id.wacount_text), "共3套房源");
		ListView unitRows = (ListView) units.findViewById(R.id.xListView);
		// Which unit is at this position is not assumed; the checks below branch on the id that
		// was opened.
		unitRows.performItemClick(null, 1, 1);
		Intent open = Screens.nextStarted(units);
		HouseMarketDetailActivity detail = Screens.open(HouseMarketDetailActivity.class, open);
		// The detail is complete only once the record has arrived and the scroll view is visible.
		Screens.waitUntil(() -> detail.houseInfo != null && detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
		assertEquals(open.getStringExtra("id"), detail.houseInfo.getId());
		// 得房率取自该套房源的记录（7001、7002、7003 各不相同）
		String dfl = "7001".equals(detail.houseInfo.getId()) ? "81.0%" : "7002".equals(detail.houseInfo.getId()) ? "80.0%" : "79.0%";
		assertEquals(dfl, ((TextView) detail.findViewById(R.id.tvDfl)).getText().toString());
		// 开盘时间取自楼栋的开盘日期（1幢 2025-10-18），不是交房日期
		assertEquals("2025年10月", ((TextView) detail.findViewById(R.id.txtStartTime)).getText().toString());

		detail.findViewById(R.id.btnCollect).performClick();
		Screens.waitUntil(() -> "房源收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// After the success toast, the record also gets the favourite id returned by the server.
		Screens.waitUntil(() -> detail.houseInfo.getFavorite_id() != null && detail.houseInfo.getFavorite_id().length() > 0);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
		detail.findViewById(R.id.layPhone).performClick();
		// The phone button shows a dialog listing the numbers; its list is found by searching the
		// dialog's decor view.
		ListView phones = listIn(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
		phones.performItemClick(null, 0, 0);
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// xsrx holds the numbers separated by commas; the first item calls the first of them, so
		// "a,b" gives tel:a.
		assertEquals("tel:" + detail.houseInfo.getXsrx().split(",")[0], call.getData().toString());

		detail.findViewById(R.id.btnShare).performClick();
		// Sharing is checked through the first log line under the OnekeyShare tag.
		String share = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
		// The shared link is the mobile page of this unit with source=app.
		assertTrue(share, share.contains("url=http://m.house-portal.example/mfang-view-" + open.getStringExtra("id") + ".html?source=app"));

		detail.findViewById(R.id.layBuilding).performClick();
		BuildingInfoActivity building = Screens.open(BuildingInfoActivity.class, shadowOf(detail).getNextStartedActivity());
		waitText((TextView) building.findViewById(R.id.txtBuildingNO), "1幢");
		ViewGroup markers = (ViewGroup) building.findViewById(R.id.rl);
		// Two building markers are placed on the grid screen.
		assertEquals(2, building.displayedBuildings.size());
		// A marker's view id is its index, so id 1 is the second marker.
		tap(markers.findViewById(1)); // 第二个楼标：2幢
		waitText((TextView) building.findViewById(R.id.txtBuildingNO), "2幢");
		// Unit cells use the unit id as their view id, so 7004 is a unit in building 2.
		tap(building.findViewById(7004));
		Intent room = Screens.nextStarted(building);
		assertEquals("7004", room.getStringExtra("id"));
		// The unit screen gets the unit id and lpsandid 402.
		assertEquals("402", room.getStringExtra("lpsandid"));

		// 总价是整数、没有更新时间和得房率的房源（7015）也能打开
		HouseMarketDetailActivity whole = Screens.open(HouseMarketDetailActivity.class,
				new Intent(app, HouseMarketDetailActivity.class).putExtra("id", "7015").putExtra("lpsandid", "410"));
		// This record has a whole-number total price and no update time or ratio.
		Screens.waitUntil(() -> whole.houseInfo != null && whole.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
		assertEquals("更新时间：---", ((TextView) whole.findViewById(R.id.tvUpdateTime)).getText().toString());
		// Missing values are shown as "---" rather than empty.
		assertEquals("---", ((TextView) whole.findViewById(R.id.tvDfl)).getText().toString());
	}
}
