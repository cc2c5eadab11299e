/*
 * Drives the project sign-up screen against the test server. openSignUp opens it with the extras
 * the new-house detail's order button passes. The first test asks for an SMS code, reads the code
 * from the log with Screens.loggedCode, submits a code that is sure to be wrong and then the real
 * one. The second test checks the order of the local field checks, and that no SMS is logged when
 * the phone is rejected.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.jy510.ServerReady;

/** The project sign-up asks the server for an SMS code, which the server checks before it stores the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class JcSignUpTest {

	@BeforeClass
	public static void server() throws Exception {
		// Runs once before the class, since the code request and sign-up submit go to the server.
		ServerReady.await();
	}

	/** The sign-up screen as the new-house detail's 预约 button opens it. */
	static PickUpActivity openSignUp() {
		Context app = RuntimeEnvironment.getApplication();
		// The fromId and lpmc values are the ones detailFavouriteCallShareAndMap checks on the
		// intent from the order button.
		Intent intent = new Intent(app, PickUpActivity.class).putExtra("fromId", "303").putExtra("lpmc", "东方华府")
				.putExtra("message", "楼盘").putExtra("type", "1");
		return Screens.open(PickUpActivity.class, intent);
	}

	@Test
	public void codeSentCheckedAndSignUpStored() throws Exception {
		PickUpActivity signUp = openSignUp();
		((EditText) signUp.findViewById(R.id.et_name)).setText("李女士");
		((EditText) signUp.findViewById(R.id.et_phone)).setText("13900000021");
		signUp.findViewById(R.id.btnGetCheckCode).performClick();
		Screens.waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// After a successful send the code button stays disabled.
		assertFalse(signUp.findViewById(R.id.btnGetCheckCode).isEnabled());
		// The code the server issued is read back from its SMS log for this phone number.
		String code = Screens.loggedCode("SMS", "13900000021");

		// 错误的验证码：服务器不收
		((EditText) signUp.findViewById(R.id.et_vertification)).setText(code.equals("0000") ? "1111" : "0000");
		// The wrong code is chosen to differ from the real one whatever that is: 1111 if the real
		// code is 0000, otherwise 0000.
		signUp.findViewById(R.id.btn_submit).performClick();
		Screens.waitUntil(() -> "报名失败".equals(ShadowToast.getTextOfLatestToast()));
		// A rejected code leaves the screen open, so the same screen can submit again.
		assertFalse(signUp.isFinishing());

		((EditText) signUp.findViewById(R.id.et_vertification)).setText(code);
		signUp.findViewById(R.id.btn_submit).performClick();
		Screens.waitUntil(() -> signUp.isFinishing());
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
	}

	/** Phone, name and code are checked in that order before anything is sent. */
	@Test
	public void fieldsCheckedBeforeSending() throws Exception {
		PickUpActivity signUp = openSignUp();
		((EditText) signUp.findViewById(R.id.et_phone)).setText("1390000");
		signUp.findViewById(R.id.btnGetCheckCode).performClick();
		assertEquals("请输入正确的手机号码哦！", ShadowToast.getTextOfLatestToast());
		// A null result shows no SMS was logged for the rejected number, so the check happened
		// before any request.
		assertEquals(null, Screens.loggedCode("SMS", "1390000"));
		signUp.findViewById(R.id.btn_submit).performClick();
		// Submit checks the phone first and uses its own wording, distinct from the code button's
		// message.
		assertEquals("请输入正确的手机号哦！", ShadowToast.getTextOfLatestToast());
		((EditText) signUp.findViewById(R.id.et_phone)).setText("13900000022");
		signUp.findViewById(R.id.btn_submit).performClick();
		assertEquals("姓名不可为空哦！", ShadowToast.getTextOfLatestToast());
		((EditText) signUp.findViewById(R.id.et_name)).setText("李女士");
		signUp.findViewById(R.id.btn_submit).performClick();
		// With phone and name valid, submit still refuses until a code has been sent and entered.
		assertEquals("请先验证哦！", ShadowToast.getTextOfLatestToast());
	}
}
