/*
 * Drives login and logout through the real screens under Robolectric, against a server that
 * ServerReady.await must report ready before any test runs. The first test opens the login screen
 * from the personal tab. A refused password leaves USER_INFO empty, an accepted one finishes the
 * screen with RESULT_OK and stores the member JSON and phone, and the tab's confirmed logout
 * clears them. The second test shows the agent tab refusing a member account and accepting an
 * agent, then the personal tab discarding a stored member the server does not recognise. Server
 * replies arrive asynchronously, so each effect is awaited with Screens.waitUntil before it is
 * asserted.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jy510.ServerReady;
import com.jy510.util.SharedPrefsUtils;

import static org.robolectric.Shadows.shadowOf;

/** Login from the personal tab, a wrong password refused, a right one stored, logout. */
@RunWith(RobolectricTestRunner.class)
public class JeLoginTest {

	/**
	 * Runs once for the class, because every test here sends real requests and must not start
	 * before the server accepts them.
	 */
	@BeforeClass
	public static void server() throws InterruptedException {
		ServerReady.await();
	}

	@Test
	public void loginFromPersonalTabThenLogout() throws Exception {
		// setup() takes the tab through create, start and resume, so its views already reflect the
		// stored login state, which is none at this point.
		ActivityController<PersonalActivity> tab = Robolectric.buildActivity(PersonalActivity.class).setup();
		final PersonalActivity personal = tab.get();
		assertEquals(View.VISIBLE, personal.findViewById(R.id.txtLogin).getVisibility());
		Thread.sleep(850); // CommonUtils.isFastClick drops taps within 800 ms
		personal.findViewById(R.id.txtLogin).performClick();
		// Robolectric only records the intent that a tap starts, so Screens.nextStarted fetches it
		// and Screens.open builds the login screen from it.
		final LoginActivity login = Screens.open(LoginActivity.class, Screens.nextStarted(personal));

		((EditText) login.findViewById(R.id.phone_editText)).setText("13800000001");
		((EditText) login.findViewById(R.id.password_editText)).setText("654321");
		Thread.sleep(850); // CommonUtils.isFastClick drops taps within 800 ms
		login.findViewById(R.id.btnLogin).performClick();
		// The reply comes back asynchronously, and this toast is the only sign that the refusal
		// has arrived.
		Screens.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused login must keep the screen open and write nothing to USER_INFO; the "" default
		// stands for an absent value.
		assertTrue(!login.isFinishing());
		assertEquals("", SharedPrefsUtils.getString2(login, "USER_INFO", ""));

		Thread.sleep(850); // CommonUtils.isFastClick drops taps within 800 ms
		((EditText) login.findViewById(R.id.password_editText)).setText("123456");
		// The phone number stays the same, so only the password decides the outcome.
		login.findViewById(R.id.btnLogin).performClick();
		Screens.waitUntil(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// A substring match on the stored JSON keeps the check valid when the record carries more
		// fields than the userid.
		assertTrue(SharedPrefsUtils.getString2(login, "USER_INFO", "").contains("\"userid\":\"1\""));
		assertEquals("13800000001", SharedPrefsUtils.getString2(login, "USER_PHONE", ""));

		// back on the tab: it shows the member, then logout clears it
		tab.pause().resume();
		// Pausing and resuming re-runs the tab's resume logic, which picks up the new login; the
		// member block is filled asynchronously, hence the wait.
		Screens.waitUntil(() -> personal.findViewById(R.id.llOrdinary).getVisibility() == View.VISIBLE);
		assertEquals("张先生", ((TextView) personal.findViewById(R.id.tvOrdinaryName)).getText().toString());
		Thread.sleep(850); // CommonUtils.isFastClick drops taps within 800 ms
		personal.findViewById(R.id.txtQuit).performClick();
		// Logout first asks for confirmation in a SweetAlertDialog; the asserts after the confirm
		// tap do not wait, so the clearing happens within that tap.
		SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		// With null as the default, the check passes only when USER_INFO holds nothing at all.
		assertNull(SharedPrefsUtils.getString2(personal, "USER_INFO", null));
		assertEquals(View.VISIBLE, personal.findViewById(R.id.txtLogin).getVisibility());
	}

	@Test
	public void agentTabAndMemberGoneOnServer() throws Exception {
		// the agent tab logs in agents only
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Switching to the agent tab hides the retrieve-password link.
		login.findViewById(R.id.tab2).performClick();
		assertEquals(View.GONE, login.findViewById(R.id.tvRetrieve).getVisibility());
		((EditText) login.findViewById(R.id.phone_editText)).setText("13800000001");
		((EditText) login.findViewById(R.id.password_editText)).setText("123456");
		Thread.sleep(850);
		login.findViewById(R.id.btnLogin).performClick();
		// This phone and password log in successfully as a member in the first test, so the agent
		// tab rejects the account rather than the credentials.
		Screens.waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) login.findViewById(R.id.phone_editText)).setText("13800000002");
		Thread.sleep(850);
		login.findViewById(R.id.btnLogin).performClick();
		Screens.waitUntil(login::isFinishing);
		// The stored record carries typeid 2 for the agent account.
		assertTrue(SharedPrefsUtils.getString2(login, "USER_INFO", "").contains("\"typeid\":\"2\""));

		// a stored member the server no longer knows is logged out by the tab
		SharedPrefsUtils.putString(login, "USER_INFO", "{\"userid\":\"99\",\"username\":\"13800009999\",\"typeid\":\"1\"}");
		// On start the tab checks the stored member against the server; userid 99 is unknown
		// there, so the tab logs out and shows llLogin.
		ActivityController<PersonalActivity> tab = Robolectric.buildActivity(PersonalActivity.class).setup();
		final PersonalActivity personal = tab.get();
		Screens.waitUntil(() -> personal.findViewById(R.id.llLogin).getVisibility() == View.VISIBLE);
		assertNull(SharedPrefsUtils.getString2(personal, "USER_INFO", null));
		// A further resume must not bring the member back, so the cleared state persists.
		tab.pause().resume();
		assertEquals(View.VISIBLE, personal.findViewById(R.id.llLogin).getVisibility());
	}
}
