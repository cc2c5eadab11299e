/*
 * Opens map house finding from the second-hand list and checks markers, centering and the marker
 * panel. clickMarker turns the error from clicking a marker that is not drawn yet into false, so
 * Screens.waitUntil can poll until the first marker exists. The location system property is set
 * only around opening the map screen, and the test checks the map is centered on it. From the
 * panel it opens the community's second-hand and rental lists and its detail, then taps empty map
 * to close the panel.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.jy510.ServerReady;
import com.jy510.entity.OldHouseInfo;
import com.jy510.entity.RentHouseInfo;

/** Map house finding: community markers from the server; a marker's panel opens its second-hand and rental listings. */
@RunWith(RobolectricTestRunner.class)
public class JdMapTest {

	@BeforeClass
	public static void server() throws Exception {
		// Runs once before the class, since markers and listings load from the server.
		ServerReady.await();
	}

	static boolean clickMarker(MapOldRentActivity map, int index) {
		try {
			// Asking for a marker before it is drawn throws IndexOutOfBoundsException; returning
			// false lets the caller keep waiting.
			return map.baiduMap.performMarkerClick(index);
		} catch (IndexOutOfBoundsException e) {
			return false; // 标记还没画上
		}
	}

	@Test
	public void markerOpensListings() throws Exception {
		OldHouseActivity list = Screens.open(OldHouseActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OldHouseActivity.class));
		JdOldHouseTest.tap(list.findViewById(R.id.btnMap));
		// Set between the tap and the screen's creation; the map is expected to center on these
		// coordinates.
		System.setProperty("location", "31.9131,120.2868"); // 定位：地图移到这里
		final MapOldRentActivity map;
		try {
			map = Screens.open(MapOldRentActivity.class, Screens.nextStarted(list));
			Screens.waitUntil(() -> clickMarker(map, 0));
		} finally {
			// Cleared in finally, so the JVM-wide property does not carry into other tests even if
			// the marker wait fails.
			System.clearProperty("location");
		}
		// Projects the located point to screen pixels; it must lie within 1 pixel of the map
		// surface's center.
		android.graphics.Point here = map.baiduMap.getProjection().toScreenLocation(new LatLng(31.9131, 120.2868));
		View surface = map.mapView.getChildAt(0);
		assertEquals(surface.getWidth() / 2, here.x, 1);
		assertEquals(surface.getHeight() / 2, here.y, 1);
		assertEquals(View.VISIBLE, map.markerInfoLayout.getVisibility());
		final String name = ((TextView) map.findViewById(R.id.tvName)).getText().toString();
		assertEquals("滨江花园", name);

		// 二手房：列表只有该小区的房源，点一条打开详情
		map.findViewById(R.id.tvSale).performClick();
		// The second-hand list opens with the community name as its search text.
		final OldHouseActivity sale = Screens.open(OldHouseActivity.class, Screens.nextStarted(map));
		assertEquals(name, ((TextView) sale.findViewById(R.id.tvSearch)).getText().toString());
		final ListAdapter saleRows = sale.listView.getAdapter();
		Screens.waitUntil(() -> saleRows.getCount() > 2);
		// Rows 1 to count-2 skip the header at 0 and the footer at the end, so only listings are
		// checked.
		for (int i = 1; i < saleRows.getCount() - 1; i++) {
			assertEquals("城中", ((OldHouseInfo) saleRows.getItem(i)).getArea()); // 滨江花园所在片区
		}
		assertTrue(((OldHouseInfo) saleRows.getItem(1)).getTitle().contains(name));
		sale.listView.performItemClick(null, 1, 1);
		assertEquals(((OldHouseInfo) saleRows.getItem(1)).getId(), Screens.nextStarted(sale).getStringExtra("id"));

		// 小区详情
		map.findViewById(R.id.tvDetail).performClick();
		// The detail link passes the community id as xqid.
		assertEquals("12", Screens.nextStarted(map).getStringExtra("xqid"));

		// 租房
		map.findViewById(R.id.tvRent).performClick();
		final RentHouseActivity rent = Screens.open(RentHouseActivity.class, Screens.nextStarted(map));
		final ListAdapter rentRows = rent.listView.getAdapter();
		Screens.waitUntil(() -> rentRows.getCount() > 2);
		for (int i = 1; i < rentRows.getCount() - 1; i++) {
			assertEquals("城中", ((RentHouseInfo) rentRows.getItem(i)).getArea());
		}
		assertTrue(((RentHouseInfo) rentRows.getItem(1)).getTitle().contains(name));
	
		// 点地图空白处：面板收起
		long t = android.os.SystemClock.uptimeMillis();
		// A down and then an up 50 ms later at (2, 2) make a tap on the map's corner, away from
		// any marker.
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
		// Tapping the bare map hides the marker panel.
		assertEquals(View.GONE, map.markerInfoLayout.getVisibility());
	}
}
