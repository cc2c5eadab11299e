/*
 * Runs the rental list, its rent and "more" filters, paging and a rental detail in Robolectric
 * against the test server, reusing JdOldHouseTest's helpers for taps, login, dialog lists and
 * count waits. The first test is one flow: filter the list, open the first row's detail, text,
 * dial, share and save it, then follow the community link into the rental search. Rows sit between
 * one extra adapter position at each end.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.entity.RentHouseInfo;

/** Rental list with a rent filter, the detail's SMS and favourite, and the community search of rentals. */
@RunWith(RobolectricTestRunner.class)
public class JdRentTest {

	/**
	 * Runs once before any test, so tests start only after ServerReady.await returns.
	 */
	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	@Test
	public void listFilterDetailSearch() throws Exception {
		final RentHouseActivity list = Screens.open(RentHouseActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RentHouseActivity.class));
		final TextView count = (TextView) list.findViewById(R.id.wacount_text);
		Screens.waitUntil(() -> count.getText().length() > 0);
		final String all = count.getText().toString();
		// The first page holds at most 20 rows.
		assertEquals(Math.min(Integer.parseInt(all.replaceAll("\\D", "")), 20), list.listView.getAdapter().getCount() - 2);

		// 租金 1000-2000元
		JdOldHouseTest.tap(list.findViewById(R.id.lay_price));
		ListView prices = (ListView) list.pricePopWindow.getContentView().findViewById(R.id.pop_listview);
		// Position 4 of the rent list is the bucket; the check below includes both bounds.
		prices.performItemClick(null, 4, 4);
		JdOldHouseTest.countAfter(count, all);
		final ListAdapter rows = list.listView.getAdapter();
		assertTrue(rows.getCount() > 2);
		for (int i = 1; i < rows.getCount() - 1; i++) {
			double price = Double.parseDouble(((RentHouseInfo) rows.getItem(i)).getPrice());
			assertTrue(price >= 1000 && price <= 2000);
		}

		// 详情：发短信给第一个手机号，收藏
		JdOldHouseTest.login();
		RentHouseInfo first = (RentHouseInfo) rows.getItem(1);
		list.listView.performItemClick(null, 1, 1);
		final RentHouseDetailActivity detail = Screens.open(RentHouseDetailActivity.class, Screens.nextStarted(list));
		// Waits until the detail has loaded the same listing the row showed.
		Screens.waitUntil(() -> first.getId().equals(detail.houseDetail.getFyid()));
		JdOldHouseTest.tap(detail.findViewById(R.id.ivIMessage));
		// Position 0 of the dialog list is the first number in lxdh.
		JdOldHouseTest.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:" + detail.houseDetail.getLxdh().split(",")[0], sms.getDataString());
		assertEquals(detail.houseDetail.getSendcontent(), sms.getStringExtra("sms_body"));
		// 拨号、分享
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
		JdOldHouseTest.tap(detail.findViewById(R.id.ivICallPhone));
		JdOldHouseTest.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + detail.houseDetail.getLxdh().split(",")[0], call.getDataString());
		JdOldHouseTest.tap(detail.findViewById(R.id.btnShare));
		// The share log must carry bz and fwss joined by two spaces after "text=".
		assertTrue(JdOldHouseTest.last(ShadowLog.getLogsForTag("OnekeyShare")).msg
				.contains("text=" + detail.houseDetail.getBz() + "  " + detail.houseDetail.getFwss()));
		JdOldHouseTest.tap(detail.findViewById(R.id.btnCollect));
		// A non-empty scid shows the listing was saved.
		Screens.waitUntil(() -> detail.houseDetail.getScid() != null && detail.houseDetail.getScid().length() > 0);

		// 同小区租房：关键字为小区名
		detail.findViewById(R.id.tv_xqmore).performClick();
		final SearchRentActivity search = Screens.open(SearchRentActivity.class, Screens.nextStarted(detail));
		final ListAdapter found = search.listView.getAdapter();
		Screens.waitUntil(() -> found.getCount() > 2);
		boolean listed = false;
		for (int i = 1; i < found.getCount() - 1; i++) {
			// |= keeps listed true once any row matches.
			listed |= first.getId().equals(((RentHouseInfo) found.getItem(i)).getId());
		}
		assertTrue(listed);
		assertTrue(((TextView) search.findViewById(R.id.wacount_text)).getText().toString().matches("租房共\\d+条房源"));
	}

	@Test
	public void moreFiltersSourceAndSort() throws Exception {
		final RentHouseActivity list = Screens.open(RentHouseActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RentHouseActivity.class));
		final TextView count = (TextView) list.findViewById(R.id.wacount_text);
		// Waits for all nine "more" groups, because group index 8 is used below.
		Screens.waitUntil(() -> count.getText().length() > 0 && list.moreItems.size() == 9);
		final String all = count.getText().toString();

		// 更多：来源中介，面积从大到小
		JdOldHouseTest.tap(list.findViewById(R.id.lay_more));
		JdOldHouseTest.pickMore(list.morePopWindow, 6, 1);
		JdOldHouseTest.pickMore(list.morePopWindow, 8, 4);
		list.morePopWindow.getContentView().findViewById(R.id.btnOK).performClick();
		JdOldHouseTest.countAfter(count, all);
		ListAdapter rows = list.listView.getAdapter();
		// More than 3 means at least two data rows, so the order check compares something.
		assertTrue(rows.getCount() > 3);
		// MAX_VALUE lets the first row pass; each later row must not be larger than the one
		// before.
		double last = Double.MAX_VALUE;
		for (int i = 1; i < rows.getCount() - 1; i++) {
			RentHouseInfo row = (RentHouseInfo) rows.getItem(i);
			// After the source pick, each row must report source "1".
			assertEquals("1", row.getSource());
			assertTrue(Double.parseDouble(row.getSpace()) <= last);
			last = Double.parseDouble(row.getSpace());
		}
	}

	@Test
	public void loadMoreAppendsTheNextPage() throws Exception {
		final RentHouseActivity list = Screens.open(RentHouseActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RentHouseActivity.class));
		final TextView count = (TextView) list.findViewById(R.id.wacount_text);
		Screens.waitUntil(() -> count.getText().length() > 0);
		final int total = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));
		// A total of 21 to 40 means one footer tap loads the rest.
		assertTrue(total > 20 && total <= 40);
		assertEquals(20, list.listView.getAdapter().getCount() - 2);

		JdCommunityTest.tapFooter(list.listView);
		Screens.waitUntil(() -> list.listView.getAdapter().getCount() - 2 == total);
		assertTrue(list.allLoaded);
		java.util.Set<String> ids = new java.util.HashSet<String>();
		for (int i = 1; i <= total; i++) {
			ids.add(((RentHouseInfo) list.listView.getAdapter().getItem(i)).getId());
		}
		// The set reaches the total only if no row repeats across pages.
		assertEquals(total, ids.size());
	}
}
