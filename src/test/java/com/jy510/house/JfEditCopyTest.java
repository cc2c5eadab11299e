/*
 * Tests editing and copying listings through two-step screens. Step one loads the base fields of
 * an existing listing; step two holds contacts, pictures and option popups. Submitting step two
 * finishes it, and its result is handed back to step one, which then opens the management tabs.
 * Saved edits are checked by reading the listing back through EsfHouseService. Republishing from
 * the backup or expired table is checked by the listing leaving that table and showing up in the
 * agent's search. The helpers row, tab and toast come from JfManageTest, and tap, type and pick
 * come from JfPublishTest.
 */
package com.jy510.house;

import static com.jy510.house.JfManageTest.row;
import static com.jy510.house.JfManageTest.tab;
import static com.jy510.house.JfManageTest.toast;
import static com.jy510.house.JfPublishTest.tap;
import static com.jy510.house.JfPublishTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jy510.ServerReady;
import com.jy510.service.EsfHouseService;
import com.jy510.service.UserService;
import com.jy510.util.SharedPrefsUtils;

/** Jobs 43 and 44: editing a live listing; copying or re-publishing one from the live, backup, deleted or expired lists. */
@RunWith(RobolectricTestRunner.class)
public class JfEditCopyTest {

	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	@Test
	public void editLiveListingLoadsChangesAndSaves() throws Exception {
		// The test logs in by storing UserService.login's reply where the app reads the session,
		// which skips the login screen.
		SharedPrefsUtils.putString(RuntimeEnvironment.getApplication(), "USER_INFO",
				UserService.login("13800000001", "123456", "1", "127.0.0.1"));
		SourceManageLayoutActivity tabs = Screens.open(SourceManageLayoutActivity.class, new Intent());
		// Robolectric's TabHost starts no tab activity, so the live list is opened from the first
		// tab's content intent.
		SourceManageActivity manage = Screens.open(SourceManageActivity.class, tab(tabs, "tabhost1").getContentAsIntent());
		Screens.waitUntil(() -> row(manage.listView, "滨江花园12幢2单元302室") != null);
		tap(row(manage.listView, "滨江花园12幢2单元302室").findViewById(R.id.btnListXg));
		EditHouseBaseActivity one = Screens.open(EditHouseBaseActivity.class, Screens.nextStarted(manage));
		EditText price = (EditText) one.findViewById(R.id.etJiage);
		// The price reaching 120 shows that the listing's stored data has loaded into step one.
		Screens.waitUntil(() -> "120".equals(price.getText().toString()));
		// The four fields are joined into one string so that a single assertion reports all of
		// them.
		assertEquals("滨江花园|89.50|3|2", text(one, R.id.tvXiaoQu) + "|" + text(one, R.id.etMianji) + "|" + text(one, R.id.etShi)
				+ "|" + text(one, R.id.etTing));
		type(one, R.id.etJiage, "116");
		tap(one.findViewById(R.id.btnNext));
		Intent next = Screens.nextStarted(one);
		EditHouseBaseTwoActivity two = Screens.open(EditHouseBaseTwoActivity.class, next);
		assertEquals("保存修改", ((Button) two.findViewById(R.id.btnSubmit)).getText().toString());
		assertEquals("简装|张先生", text(two, R.id.tvZhuangXiu) + "|" + text(two, R.id.etLianXiRen));
		assertEquals(3, ((GridView) two.findViewById(R.id.gridPicture)).getAdapter().getCount());
		type(two, R.id.etLianXiRenQQ, "10001002");
		// 装修、物业形态、有效期：选项显示在各自的栏里
		tap(two.findViewById(R.id.lvZhuangXiu));
		// Each popup opens on its tap, and the chosen entries must appear in their fields, as the
		// combined assertion below checks.
		JfPublishTest.pick(two.decorationPopup.getContentView(), 2);
		tap(two.findViewById(R.id.lvXingTai));
		JfPublishTest.pick(two.businessFormatPopup.getContentView(), 2);
		tap(two.findViewById(R.id.lvYouXiaoQi));
		JfPublishTest.pick(two.validityPopup.getContentView(), 4);
		assertEquals("新简装|高层|60", text(two, R.id.tvZhuangXiu) + "|" + text(two, R.id.tvXingTai) + "|" + text(two, R.id.tvYouXiaoQi));
		tap(two.findViewById(R.id.btnSubmit));
		toast("房源信息修改成功");
		Screens.waitUntil(two::isFinishing);
		// Step two's result code and intent are passed to step one by hand; step one then starts
		// the management tabs.
		shadowOf(one).receiveResult(next, shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
		assertEquals(SourceManageLayoutActivity.class.getName(), Screens.nextStarted(one).getComponent().getClassName());

		// Reads listing 50001 straight from table jy510_esf. The new price, the QQ typed earlier
		// (stored in dzyj) and the decoration must be saved, and tp must keep both pictures.
		JsonObject house = JsonParser.parseString(EsfHouseService.getHouseDetailByFyid("50001", "jy510_esf")).getAsJsonObject();
		assertEquals("116|10001002|新简装|/uploadfile/house/sample1.jpg|/uploadfile/house/sample2.jpg", house.get("jg").getAsString() + "|"
				+ house.get("dzyj").getAsString() + "|" + house.get("zxzk").getAsString() + "|" + house.get("tp").getAsString());
	}

	@Test
	public void republishFromBackupsMovesListingLive() throws Exception {
		// This test runs as the agent account, typeid "2".
		JfManageTest.loginAgent();
		SourceManageLayoutActivity tabs = Screens.open(SourceManageLayoutActivity.class, new Intent());
		SourceBackUpActivity backups = Screens.open(SourceBackUpActivity.class, tab(tabs, "tabhost2").getContentAsIntent());
		android.view.ViewGroup list = (android.view.ViewGroup) backups.findViewById(R.id.xListView);
		Screens.waitUntil(() -> row(list, "澄南新村15幢201室") != null);
		tap(row(list, "澄南新村15幢201室").findViewById(R.id.btnListFb));
		CopyHouseBaseActivity one = Screens.open(CopyHouseBaseActivity.class, Screens.nextStarted(backups));
		// The area reaching 78.00 marks the backup listing as loaded.
		Screens.waitUntil(() -> "78.00".equals(text(one, R.id.etMianji)));
		type(one, R.id.etJiage, "88");
		tap(one.findViewById(R.id.btnNext));
		Intent next = Screens.nextStarted(one);
		CopyHouseBaseTwoActivity two = Screens.open(CopyHouseBaseTwoActivity.class, next);
		// The copy's contact fields show the logged-in agent's name and phone.
		assertEquals("李经理|0510-86123456", text(two, R.id.etLianXiRen) + "|" + text(two, R.id.etLianXiRenDianHua));
		tap(two.findViewById(R.id.btnSubmit));
		toast("房源信息添加成功");
		Screens.waitUntil(two::isFinishing);
		shadowOf(one).receiveResult(next, shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
		assertEquals(SourceManageLayoutActivity.class.getName(), Screens.nextStarted(one).getComponent().getClassName());

		// 服务器上：储备表里没有了，在线房源里有（中介房源，新价格）
		assertEquals("房源不存在", EsfHouseService.getHouseDetailByFyid("50005", "jy510_esf_backup"));
		// The same address is then searched among userid 2's listings, where exactly one must
		// exist at the new price.
		String live = com.jy510.service.PersonalHouseService.searchPersonalHouses("2", "澄南新村15幢201室", "0", "10");
		assertEquals(1, JsonParser.parseString(live).getAsJsonObject().get("quantity").getAsInt());
		assertEquals("88", JsonParser.parseString(live).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("jg").getAsString());
	}

	@Test
	public void copyKeepsTheLiveOriginalRepublishTakesTheExpiredOneAway() throws Exception {
		JfManageTest.loginAgent();
		// 复制他人开放给中介的个人房源：原房源仍在
		publishCopy("50008", "jy510_esf", "72.00");
		assertEquals("澄南新村21幢302室", JsonParser.parseString(EsfHouseService.getHouseDetailByFyid("50008", "jy510_esf"))
				.getAsJsonObject().get("fwzl").getAsString());
		// Besides the untouched original, the agent now owns one listing at that address.
		String mine = com.jy510.service.PersonalHouseService.searchPersonalHouses("2", "澄南新村21幢302室", "0", "10");
		assertEquals(1, JsonParser.parseString(mine).getAsJsonObject().get("quantity").getAsInt());
		// 过期房源重新发布：离开过期表
		publishCopy("50007", "jy510_esf_outdate", "110.00");
		// Republishing an expired listing must remove it from jy510_esf_outdate.
		assertEquals("房源不存在", EsfHouseService.getHouseDetailByFyid("50007", "jy510_esf_outdate"));
	}

	/** The copy screens opened with the intent a list row builds, published unchanged. */
	static void publishCopy(String fyid, String table, String mj) throws Exception {
		// Builds the intent a list row would send, with fyid and databaseName extras. The area
		// value mj serves as the sign that loading has finished.
		CopyHouseBaseActivity one = Screens.open(CopyHouseBaseActivity.class,
				new Intent().putExtra("fyid", fyid).putExtra("databaseName", table));
		Screens.waitUntil(() -> mj.equals(text(one, R.id.etMianji)));
		tap(one.findViewById(R.id.btnNext));
		CopyHouseBaseTwoActivity two = Screens.open(CopyHouseBaseTwoActivity.class, Screens.nextStarted(one));
		tap(two.findViewById(R.id.btnSubmit));
		toast("房源信息添加成功");
		Screens.waitUntil(two::isFinishing);
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
