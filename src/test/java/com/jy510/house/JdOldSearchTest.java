/*
 * Opens listing details by id and follows their "more" links into the second-hand search screen,
 * then checks keyword and price results. detail is also called from JdOldHouseTest for its
 * favourite and SMS tests.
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
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.entity.OldHouseInfo;

/** Second-hand keyword search and same-price search, reached from a listing's detail. */
@RunWith(RobolectricTestRunner.class)
public class JdOldSearchTest {

	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	static OldHouseDetailActivity detail(String id) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldHouseDetailActivity.class).putExtra("id", id);
		final OldHouseDetailActivity detail = Screens.open(OldHouseDetailActivity.class, intent);
		// A set fyid means the detail data has arrived; callers read detailInfo right after.
		Screens.waitUntil(() -> detail.detailInfo.getFyid() != null);
		return detail;
	}

	static SearchOldActivity search(OldHouseDetailActivity detail, int link) throws Exception {
		detail.findViewById(link).performClick();
		// Opens the screen the link started and returns once its count text fills.
		final SearchOldActivity search = Screens.open(SearchOldActivity.class, Screens.nextStarted(detail));
		final TextView count = (TextView) search.findViewById(R.id.wacount_text);
		Screens.waitUntil(() -> count.getText().length() > 0);
		return search;
	}

	static int rows(SearchOldActivity search) {
		// Leaves out the extra position at each end of the adapter.
		return search.listView.getAdapter().getCount() - 2;
	}

	@Test
	public void keywordThenPriceSearch() throws Exception {
		OldHouseDetailActivity detail = detail("1001");
		// 同小区更多：关键字为小区名
		SearchOldActivity search = search(detail, R.id.tv_xqmore);
		assertEquals("滨江花园", ((EditText) search.findViewById(R.id.etSearch)).getText().toString());
		assertEquals("二手房共" + rows(search) + "条房源", ((TextView) search.findViewById(R.id.wacount_text)).getText().toString());
		assertTrue(rows(search) > 0);
		// 换一个关键字再搜
		((EditText) search.findViewById(R.id.etSearch)).setText(" 阳光水岸 ");
		search.findViewById(R.id.btnSearch).performClick();
		final ListAdapter a = search.listView.getAdapter();
		// Also waits on the first row's title, because rows from the previous keyword already fill
		// the adapter.
		Screens.waitUntil(() -> a.getCount() > 2 && ((OldHouseInfo) a.getItem(1)).getTitle().contains("阳光水岸"));
		for (int i = 1; i <= rows(search); i++) {
			assertTrue(((OldHouseInfo) a.getItem(i)).getTitle().contains("阳光水岸"));
		}

		// 同价位更多：135 万上下三成
		SearchOldActivity byPrice = search(detail, R.id.tv_jgmore);
		assertTrue(rows(byPrice) > 0);
		for (int i = 1; i <= rows(byPrice); i++) {
			double price = Double.parseDouble(((OldHouseInfo) byPrice.listView.getAdapter().getItem(i)).getPrice());
			// For 135 the range is about 94.5 to 175.5.
			assertTrue(price >= 135 * 0.7 && price <= 135 * 1.3);
		}
	}
}
