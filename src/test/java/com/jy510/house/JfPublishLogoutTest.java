/*
 * Runs the logged-out publish flow from the personal screen with no stored user. Step one gets an
 * area picked from a popup, and step two needs an SMS code read from the server's log. A wrong
 * code is sent first to check the error toast, then the logged one. After submit, step two's
 * result is handed to step one, which opens listing management. The stored USER_INFO must then
 * name the new personal account, a fresh login must return the same userid, and the edit screen
 * must show the area as saved.
 */
package com.jy510.house;

import static com.jy510.house.JfEditCopyTest.text;
import static com.jy510.house.JfManageTest.toast;
import static com.jy510.house.JfPublishTest.pick;
import static com.jy510.house.JfPublishTest.pickGarden;
import static com.jy510.house.JfPublishTest.tap;
import static com.jy510.house.JfPublishTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jy510.ServerReady;
import com.jy510.entity.MemberInfo;
import com.jy510.service.PersonalHouseService;
import com.jy510.service.UserService;
import com.jy510.util.SharedPrefsUtils;

/** Publishing while logged out (personal/agency choice, SMS code); the user is logged in afterwards. */
@RunWith(RobolectricTestRunner.class)
public class JfPublishLogoutTest {

	/**
	 * Runs once before the tests, which call the services.
	 */
	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	@Test
	public void publishWithSmsCodeCreatesAccountAndLogsIn() throws Exception {
		SharedPrefsUtils.remove(RuntimeEnvironment.getApplication(), "USER_INFO");
		PersonalActivity personal = Screens.open(PersonalActivity.class, new Intent());
		tap(personal.findViewById(R.id.llAddHouse));
		SourceHouseLogoutBaseActivity one = Screens.open(SourceHouseLogoutBaseActivity.class, Screens.nextStarted(personal));
		// 江阴市区：选区域，区域名填进区域栏和地址
		pickGarden(one, "jy");
		tap(one.findViewById(R.id.tvQuYu));
		// The area list fills in the background; pick uses position 2, so it waits for more than
		// two rows.
		Screens.waitUntil(() -> ((ListView) one.areaPopup.getContentView().findViewById(R.id.listview)).getCount() > 2);
		// Row 2 gives 城南, which fills the area field and is appended to the location as checked
		// next.
		pick(one.areaPopup.getContentView(), 2);
		assertEquals("城南|江阴市区(城南)", text(one, R.id.tvQuYu) + "|" + text(one, R.id.etWeiZhi));
		type(one, R.id.etMianji, "60");
		type(one, R.id.etJiage, "70");
		tap(one.findViewById(R.id.btnNext));
		Intent next = Screens.nextStarted(one);
		SourceHouseLogoutBaseTwoActivity two = Screens.open(SourceHouseLogoutBaseTwoActivity.class, next);

		type(two, R.id.etLianXiRen, "王女士");
		type(two, R.id.etLianXiRenDianHua, "13900000017");
		tap(two.findViewById(R.id.btnGetCheckCode));
		toast("验证码发送成功");
		// Types a code sure to differ from the logged one: "1111" if the logged code is "0000",
		// otherwise "0000".
		type(two, R.id.et_vertification, "0000".equals(Screens.loggedCode("SMS", "13900000017")) ? "1111" : "0000");
		tap(two.findViewById(R.id.btnSubmit));
		toast("验证码错误");
		type(two, R.id.et_vertification, Screens.loggedCode("SMS", "13900000017"));
		// Clicked directly rather than through tap, which would also require performClick to
		// return true.
		two.findViewById(R.id.rgPersonal).performClick();
		tap(two.findViewById(R.id.btnSubmit));
		toast("房源添加成功,登录账号为手机号，密码为手机号后6位!");
		Screens.waitUntil(two::isFinishing);
		// Hands step two's result to step one, as the system would when step two finishes.
		shadowOf(one).receiveResult(next, shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
		assertEquals(SourceManageLayoutActivity.class.getName(), Screens.nextStarted(one).getComponent().getClassName());

		// 已登录为新账号（个人），密码为手机号后 6 位
		MemberInfo member = new Gson().fromJson(SharedPrefsUtils.getString2(two, "USER_INFO", ""), MemberInfo.class);
		assertEquals("13900000017|1", member.getUsername() + "|" + member.getTypeid());
		// The new account's password is the phone number's last six digits, so that login must
		// return the stored member's userid.
		assertTrue(UserService.login("13900000017", "000017", "1", "127.0.0.1").contains("\"userid\":\"" + member.getUserid() + "\""));

		// 服务器存的区域是区域名：修改页的区域栏显示城南
		String fyid = JsonParser.parseString(PersonalHouseService.fetchPersonalHouses(member.getUserid(), "1", "1", "0", "1")).getAsJsonObject()
				.getAsJsonArray("list").get(0).getAsJsonObject().get("fyid").getAsString();
		EditHouseBaseActivity edit = Screens.open(EditHouseBaseActivity.class, new Intent().putExtra("fyid", fyid).putExtra("databaseName", "jy510_esf"));
		// The area showing "60" marks the edit screen's background load as done.
		Screens.waitUntil(() -> "60".equals(text(edit, R.id.etMianji)));
		assertEquals("城南|江阴市区(城南)", text(edit, R.id.tvQuYu) + "|" + text(edit, R.id.etWeiZhi));
	}
}
