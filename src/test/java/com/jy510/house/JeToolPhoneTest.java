/*
 * Opens the phone-number tool from the more tab and checks that each category tab loads its own
 * rows from the server. It then taps a row twice: without CALL_PHONE permission the screen starts
 * ACTION_DIAL, and once the permission is granted it starts ACTION_CALL with a tel: Uri. Rows are
 * read from the ListView's current child views, and each tab switch is awaited because rows load
 * asynchronously.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.ServerReady;

/** The hot phone numbers of the "more" tab, per tab from the server; a row calls its number, or opens the dialer without the call permission. */
@RunWith(RobolectricTestRunner.class)
public class JeToolPhoneTest {

	@BeforeClass
	public static void server() throws InterruptedException {
		ServerReady.await();
	}

	/**
	 * getChildAt counts only attached rows, which is enough here because these lists hold at most
	 * two.
	 */
	private static String row(ListView list, int i, int id) {
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	@Test
	public void phoneNumbersPerTabAndCall() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		Thread.sleep(850); // CommonUtils.isFastClick drops taps within 800 ms
		more.findViewById(R.id.layout_phone).performClick();
		final ToolPhoneActivity phones = Screens.open(ToolPhoneActivity.class, Screens.nextStarted(more));
		final ListView list = (ListView) phones.findViewById(R.id.listview);
		// The default tab has loaded once its two rows are present.
		Screens.waitUntil(() -> list.getChildCount() == 2);
		assertEquals("市不动产登记中心", row(list, 0, R.id.tv_name));
		assertEquals("产权登记：工作日 9:00-17:00 受理", ((TextView) phones.findViewById(R.id.tv_content)).getText().toString());

		phones.findViewById(R.id.tab_zfdk).performClick();
		// The count is already 2 from the previous tab, so the first row's name is also checked to
		// prove the new tab's rows arrived.
		Screens.waitUntil(() -> list.getChildCount() == 2 && row(list, 0, R.id.tv_name).equals("住房公积金管理中心"));
		assertEquals("0510-86004444", row(list, 1, R.id.tv_phone));
		phones.findViewById(R.id.tab_qtzx).performClick();
		Screens.waitUntil(() -> list.getChildCount() == 1);

		// 没有拨号权限时打开拨号盘，允许后直接拨打
		list.getChildAt(0).performClick();
		assertEquals(Intent.ACTION_DIAL, shadowOf(phones).getNextStartedActivity().getAction());
		// Granting the permission on the shadow application affects the screen's next permission
		// check, so the second tap takes the call path.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
		list.getChildAt(0).performClick();
		Intent call = shadowOf(phones).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12345", call.getDataString());
	}
}
