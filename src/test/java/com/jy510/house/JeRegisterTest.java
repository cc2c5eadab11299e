/*
 * Walks the registration screen, opened from the login screen, through each validation toast in
 * turn. It reads the real captcha and SMS code via Screens.loggedCode: the captcha keyed by the
 * UUID the screen stores in preferences, and the SMS code keyed by phone number. tap resets the
 * toast record before each click, so every wait matches only the toast that click produced.
 * Finally the RESULT_OK is handed back to the login screen, which must close.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.jy510.ServerReady;
import com.jy510.util.SharedPrefsUtils;

/** Register from the login screen: captcha, SMS code, checks, then logged in. */
@RunWith(RobolectricTestRunner.class)
public class JeRegisterTest {

	@BeforeClass
	public static void server() throws InterruptedException {
		ServerReady.await();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * The reset matters because several steps can raise the same toast, and without it an earlier
	 * toast would satisfy the wait at once.
	 */
	private static void tap(Activity a, int id, String toast) throws Exception {
		Thread.sleep(850); // CommonUtils.isFastClick drops taps within 800 ms
		ShadowToast.reset();
		a.findViewById(id).performClick();
		Screens.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registerWithCaptchaAndSmsCode() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tvRegister).performClick();
		Intent toRegister = shadowOf(login).getNextStartedActivity();
		final RegisterActivity reg = Screens.open(RegisterActivity.class, toRegister);
		// A drawn captcha image means the screen has stored the UUID under which the server logged
		// the captcha.
		Screens.waitUntil(() -> ((ImageView) reg.findViewById(R.id.iv_checkcode)).getDrawable() != null);
		String uuid = SharedPrefsUtils.getString2(reg, "UUID", "");
		String captcha = Screens.loggedCode("CAPTCHA", uuid);
		assertNotNull(captcha);

		// Ten digits only, so the number is refused with the enter-phone toast.
		type(reg, R.id.etPhone, "1370000007");
		tap(reg, R.id.btnGetCheckCode, "请输入手机号码");
		type(reg, R.id.etPhone, "13800000001");
		type(reg, R.id.etImageCode, captcha);
		// A phone already registered by the login tests is refused even though the captcha is
		// correct.
		tap(reg, R.id.btnGetCheckCode, "该手机号已注册");
		type(reg, R.id.etPhone, "13700000077");
		// Prefixing "x" guarantees a wrong captcha whatever the real one is.
		type(reg, R.id.etImageCode, "x" + captcha);
		tap(reg, R.id.btnGetCheckCode, "图形验证码错误");
		type(reg, R.id.etImageCode, captcha);
		tap(reg, R.id.btnGetCheckCode, "验证码发送成功");
		// Once the code is sent, the send button stays disabled.
		assertTrue(!reg.findViewById(R.id.btnGetCheckCode).isEnabled());
		String sms = Screens.loggedCode("SMS", "13700000077");

		tap(reg, R.id.btnSubmit, "昵称不可为空！");
		type(reg, R.id.etNickName, "小周");
		tap(reg, R.id.btnSubmit, "密码不能为空！");
		type(reg, R.id.etNewPwd, "abc123");
		// Picks a code sure to differ from the real one: 111111 if the server sent 000000,
		// otherwise 000000.
		type(reg, R.id.etCheckCode, sms.equals("000000") ? "111111" : "000000");
		tap(reg, R.id.btnSubmit, "验证码错误");
		type(reg, R.id.etCheckCode, sms);
		tap(reg, R.id.btnSubmit, "用户注册成功");
		assertTrue(reg.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		assertTrue(SharedPrefsUtils.getString2(reg, "USER_INFO", "").contains("\"nickname\":\"小周\""));

		// the login screen closes with the registered member logged in
		shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, null);
		assertTrue(login.isFinishing());
	}
}
