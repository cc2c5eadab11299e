/*
 * Exercises the find tab's custom house request and the house-market tag filter in Robolectric
 * against the test server. The first test picks cells in the request form, then walks the phone
 * check: bad number, saving before verifying, code sent, wrong code, then the real code read from
 * the server log. The second opens the home tab so the server's data sets are cached in SQLite,
 * opens one project's units, and hands tag choices back to that screen by hand, checking the unit
 * count after each.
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
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.adapter.PersonCustomDao;

/** The find tab's custom house request (SMS check, stored by the server); the tag-filter screen. */
@RunWith(RobolectricTestRunner.class)
public class JeCustomTest {

	@BeforeClass
	public static void server() throws InterruptedException {
		ServerReady.await();
	}

	@Test
	public void customRequestWithSmsCheck() throws Exception {
		PersonalCustomActivity find = Robolectric.buildActivity(PersonalCustomActivity.class).setup().get();
		ListView groups = (ListView) find.findViewById(R.id.pop_listview);
		// All four group rows are laid out as children.
		assertEquals(4, groups.getChildCount());
		GridView area = (GridView) groups.getChildAt(0).findViewById(R.id.gridview);
		// The cell's own view is passed with the click; selectedIndexes then records the chosen
		// cell under each group's index.
		area.performItemClick(area.getChildAt(2), 2, 2);
		GridView price = (GridView) groups.getChildAt(3).findViewById(R.id.gridview);
		price.performItemClick(price.getChildAt(3), 3, 3);
		assertEquals(2, find.selectedIndexes[0]);
		assertEquals(3, find.selectedIndexes[3]);

		JeAccountTest.type(find, R.id.et_phone, "1580000123");
		// A ten-digit number is refused before any code is sent.
		JeAccountTest.tap(find, R.id.btnGetCheckCode, "请输入正确的手机号哦！");
		JeAccountTest.type(find, R.id.et_phone, "15800001234");
		// Saving before a code has been verified is refused.
		JeAccountTest.tap(find, R.id.btnSave, "请先验证哦！");
		JeAccountTest.tap(find, R.id.btnGetCheckCode, "验证码发送成功");
		// The button is disabled once a code is sent.
		assertTrue(!find.findViewById(R.id.btnGetCheckCode).isEnabled());
		String code = Screens.loggedCode("SMS", "15800001234");
		// Chosen to differ from the real code.
		JeAccountTest.type(find, R.id.et_vertification, code.equals("000000") ? "111111" : "000000");
		JeAccountTest.tap(find, R.id.btnSave, "验证码错误");
		JeAccountTest.type(find, R.id.et_vertification, code);
		JeAccountTest.tap(find, R.id.btnSave, "保存成功");
	}

	@Test
	public void tagFilterFromDataSetsNarrowsTheHouseMarket() throws Exception {
		// the home tab caches the server's data sets in SQLite
		Screens.open(IndexActivity.class, null);
		final PersonCustomDao dao = new PersonCustomDao(RuntimeEnvironment.getApplication());
		dao.open();
		// Waits for three cached options under 花园; with 不限 at position 0 they give the four
		// entries checked below.
		Screens.waitUntil(() -> dao.queryByParentName("花园").getCount() == 3);

		Intent project = new Intent(RuntimeEnvironment.getApplication(), HouseMarketActivity.class);
		project.putExtra("newlpid", "301").putExtra("lpmc", "滨江壹号院").putExtra("hxid", "-1").putExtra("lplx", "1");
		final HouseMarketActivity units = Screens.open(HouseMarketActivity.class, project);
		final TextView count = (TextView) units.findViewById(R.id.wacount_text);
		// All four units show before any tag is set.
		Screens.waitUntil(() -> "共4套房源".equals(count.getText().toString()));

		units.findViewById(R.id.txtCustom).performClick();
		Intent toTags = shadowOf(units).getNextStartedActivity();
		PersonalCustomSearchActivity tags = Screens.open(PersonalCustomSearchActivity.class, toTags);
		GridView grid = (GridView) tags.findViewById(R.id.gridview);
		// Tapping a tag opens popupWindow with that tag's options.
		grid.performItemClick(grid.getChildAt(0), 0, 0); // 花园
		assertEquals(4, tags.entries.length);
		ListView options = (ListView) tags.popupWindow.getContentView().findViewById(R.id.listview);
		options.performItemClick(null, 3, 3); // 无花园
		tags.popupWindow.getContentView().findViewById(R.id.btnOK).performClick();
		assertEquals("无花园", tags.selectItems.get(0).getTitle());
		tags.findViewById(R.id.btnNext).performClick();
		// btnNext returns the chosen option's id under the tag's key, here huayuan.
		assertEquals("62", shadowOf(tags).getResultIntent().getStringExtra("huayuan"));

		// toTags is reused as the request intent each time a result is handed back.
		shadowOf(units).receiveResult(toTags, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
		Screens.waitUntil(() -> "共1套房源".equals(count.getText().toString()));
		// opened again, the tag shows the choice
		units.findViewById(R.id.txtCustom).performClick();
		PersonalCustomSearchActivity again = Screens.open(PersonalCustomSearchActivity.class, shadowOf(units).getNextStartedActivity());
		// The reopened screen marks the earlier choice as selected.
		assertTrue(again.selectItems.get(0).isSelected());

		// 花园改回不限：标签恢复默认标题；优惠（第 10 个标签）选一口价，列表只剩一口价的房源
		GridView tags2 = (GridView) again.findViewById(R.id.gridview);
		// Position 0 of the options is 不限, which resets the tag's title and selection.
		tags2.performItemClick(null, 0, 0);
		((ListView) again.popupWindow.getContentView().findViewById(R.id.listview)).performItemClick(null, 0, 0); // 不限
		assertEquals("花园", again.selectItems.get(0).getTitle());
		assertTrue(!again.selectItems.get(0).isSelected());
		tags2.performItemClick(null, 9, 9);
		((ListView) again.popupWindow.getContentView().findViewById(R.id.listview)).performItemClick(null, 1, 1); // 一口价
		assertEquals("一口价", again.selectItems.get(9).getTitle());
		again.findViewById(R.id.btnNext).performClick();
		// Only the changed tag's key is checked here; the count then narrows to three units.
		assertEquals("95", shadowOf(again).getResultIntent().getStringExtra("fyxt"));
		shadowOf(units).receiveResult(toTags, Activity.RESULT_OK, shadowOf(again).getResultIntent());
		Screens.waitUntil(() -> "共3套房源".equals(count.getText().toString()));
	}
}
