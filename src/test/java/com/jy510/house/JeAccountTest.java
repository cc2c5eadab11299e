/*
 * Runs the retrieve-password, change-password and change-phone screens against the test server and
 * checks each step by the toast it shows. Codes sent by SMS are read back from the server's log
 * with Screens.loggedCode, and each wrong code is built to differ from the real one. The last two
 * tests reach their screens from the personal tab as member 4 and confirm the change by calling
 * UserService directly.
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
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jy510.ServerReady;
import com.jy510.service.UserService;
import com.jy510.util.SharedPrefsUtils;

/** Jobs 33-35: retrieve password, change password, change phone, each checked by the server. */
@RunWith(RobolectricTestRunner.class)
public class JeAccountTest {

	@BeforeClass
	public static void server() throws InterruptedException {
		ServerReady.await();
	}

	/**
	 * Sets the text directly, so the field's input type does not filter it, unlike
	 * JdOldHouseTest.typeKeys.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps a view (after the 800 ms fast-click window) and waits for the toast. */
	static void tap(Activity a, int id, String toast) throws Exception {
		Thread.sleep(850);
		// Clearing first stops a toast left by an earlier step with the same text from satisfying
		// the wait.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		Screens.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Member 4 logged in as the login screen leaves it; returns the screen a personal-tab row opens. */
	static Intent fromPersonalRow(int row) throws Exception {
		// Stores member 4 as JSON under USER_INFO before the personal tab is built.
		SharedPrefsUtils.putString(RuntimeEnvironment.getApplication(), "USER_INFO",
				"{\"userid\":\"4\",\"username\":\"13900000004\",\"typeid\":\"1\"}");
		PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		// Lets the fast-click window pass before the row is tapped.
		Thread.sleep(850);
		personal.findViewById(row).performClick();
		return Screens.nextStarted(personal);
	}

	@Test
	public void retrievePasswordWithSmsCode() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tvRetrieve).performClick();
		RetrieveActivity retrieve = Screens.open(RetrieveActivity.class, shadowOf(login).getNextStartedActivity());
		type(retrieve, R.id.etPhone, "13900000003");
		tap(retrieve, R.id.btnGetCheckCode, "验证码发送成功");
		String code = Screens.loggedCode("SMS", "13900000003");
		// A submit with no new password must be refused first.
		tap(retrieve, R.id.btnSubmit, "新密码不可为空！");
		type(retrieve, R.id.etNewPwd, "333333");
		// "111111" if the real code is "000000", otherwise "000000", so the typed code can never
		// match.
		type(retrieve, R.id.etCheckCode, code.equals("000000") ? "111111" : "000000");
		tap(retrieve, R.id.btnSubmit, "验证码错误");
		type(retrieve, R.id.etCheckCode, code);
		tap(retrieve, R.id.btnSubmit, "密码修改成功");
		assertTrue(retrieve.isFinishing());

		// the login screen it opens takes the new password
		LoginActivity again = Screens.open(LoginActivity.class, shadowOf(retrieve).getNextStartedActivity());
		type(again, R.id.phone_editText, "13900000003");
		type(again, R.id.password_editText, "333333");
		tap(again, R.id.btnLogin, "登录成功");
		assertTrue(again.isFinishing());
	}

	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		ChangePasswordActivity change = Screens.open(ChangePasswordActivity.class, fromPersonalRow(R.id.llChangePersonal));
		type(change, R.id.etOldPwd, "444444");
		type(change, R.id.etNewPwd, "555555");
		// The repeat differs from the new password, so the first submit stops at the mismatch.
		type(change, R.id.etRePwd, "555556");
		tap(change, R.id.btnSubmit, "两次密码输入不一致");
		type(change, R.id.etOldPwd, "000000");
		type(change, R.id.etRePwd, "555555");
		// The passwords now match but the old one is wrong.
		tap(change, R.id.btnSubmit, "当前密码错误");
		type(change, R.id.etOldPwd, "444444");
		tap(change, R.id.btnSubmit, "密码修改成功");
		assertTrue(change.isFinishing());
		// A direct login with the new password shows the server stored it.
		assertTrue(UserService.login("13900000004", "555555", "1", "").contains("\"userid\":\"4\""));
	}

	@Test
	public void changePhoneWithSmsCode() throws Exception {
		ChangePhoneActivity bind = Screens.open(ChangePhoneActivity.class, fromPersonalRow(R.id.llChangePhone));
		// Ten digits, one short, so the number is refused before any code is sent.
		type(bind, R.id.etPhone, "1350000004");
		tap(bind, R.id.btnGetCheckCode, "用户名为11位手机号！");
		type(bind, R.id.etPhone, "13500000044");
		tap(bind, R.id.btnGetCheckCode, "验证码发送成功");
		String code = Screens.loggedCode("SMS", "13500000044");
		// Submitting with no code must be refused.
		tap(bind, R.id.btnSubmit, "输入验证码");
		type(bind, R.id.etCheckCode, code.equals("000000") ? "111111" : "000000");
		tap(bind, R.id.btnSubmit, "验证码错误");
		type(bind, R.id.etCheckCode, code);
		tap(bind, R.id.btnSubmit, "用户手机绑定成功");
		assertTrue(bind.isFinishing());
		// The server's user record must now hold the new mobile.
		assertTrue(UserService.getUserInfoByUserName("13900000004", "1").contains("\"mobile\":\"13500000044\""));
	}
}
