/*
 * Checks the personal centre and the screens it opens for a logged-in account. These are the
 * member summary, the info screen reached with the userid, the login redirect after logout, and
 * avatar and profile editing. personalTab seeds USER_INFO with the short JSON that login leaves
 * and waits until the tab has replaced it with the server's fuller record, so each test starts
 * from server data. Gallery and crop are faked by feeding activity results, and upload and profile
 * saves are confirmed by reading the member back through UserService rather than from the screen.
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
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.service.UserService;
import com.jy510.util.SharedPrefsUtils;

/** Jobs 36-37: the personal centre and its info screen; avatar upload and profile fields. */
@RunWith(RobolectricTestRunner.class)
public class JeProfileTest {

	@BeforeClass
	public static void server() throws InterruptedException {
		ServerReady.await();
	}

	/**
	 * Works for EditText ids too, because EditText is a TextView.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The personal tab with a member logged in as the login screen leaves it, refreshed from the server. */
	private static PersonalActivity personalTab(String userid, String username, String typeid) throws Exception {
		// Only userid, username and typeid are seeded, which is what the login screen stores.
		SharedPrefsUtils.putString(RuntimeEnvironment.getApplication(), "USER_INFO",
				"{\"userid\":\"" + userid + "\",\"username\":\"" + username + "\",\"typeid\":\"" + typeid + "\"}");
		final PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		// The seeded JSON has no group_name field, so its appearance shows the tab has written
		// back the record fetched from the server.
		Screens.waitUntil(() -> SharedPrefsUtils.getString2(personal, "USER_INFO", "").contains("group_name"));
		Thread.sleep(850); // CommonUtils.isFastClick drops taps within 800 ms
		return personal;
	}

	@Test
	public void personalCentreShowsMemberAndOpensInfo() throws Exception {
		PersonalActivity personal = personalTab("2", "13800000002", "2");
		assertEquals("李经理", text(personal, R.id.tvOrdinaryName));
		assertEquals("中介会员", text(personal, R.id.tvOrdinaryGroup));
		// Only the "/50条" ending is fixed, so the part before it may vary with the listing data.
		assertTrue(text(personal, R.id.tvOrdinaryFysl).endsWith("/50条"));

		personal.findViewById(R.id.llPersonalInfo).performClick();
		// The info row starts its screen with the member's userid as an extra, and the test opens
		// the info screen from that same intent.
		Intent toInfo = shadowOf(personal).getNextStartedActivity();
		assertEquals("2", toInfo.getStringExtra("userid"));
		final PersonalInfoActivity info = Screens.open(PersonalInfoActivity.class, toInfo);
		// The other fields are asserted without waiting, so the test expects them filled in the
		// same pass as the name.
		Screens.waitUntil(() -> "李经理".equals(text(info, R.id.tvName)));
		assertEquals("中介附属表", text(info, R.id.tvType_name));
		assertEquals("0510-86123456", text(info, R.id.tvHousephone));
		assertEquals("8", text(info, R.id.tvZjgsid));
		assertEquals("2027-01-05", text(info, R.id.tvYxq_time));

		// logged out, the account rows lead to the login screen
		Thread.sleep(850);
		personal.findViewById(R.id.txtQuit).performClick();
		((Dialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		Thread.sleep(850);
		personal.findViewById(R.id.llSourceShouCang).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void changeAvatarAndProfile() throws Exception {
		PersonalActivity personal = personalTab("3", "13900000003", "1");
		// The avatar opens ChangeHeadActivity, which is prefilled with the logged-in member's
		// nickname and phone.
		personal.findViewById(R.id.iv_userlogo).performClick();
		final ChangeHeadActivity head = Screens.open(ChangeHeadActivity.class, shadowOf(personal).getNextStartedActivity());
		assertEquals("王女士", text(head, R.id.etNickName));
		assertEquals("13900000003", text(head, R.id.etPhone));

		// gallery pick, crop, upload
		head.findViewById(R.id.switch_face_rl).performClick();
		// The avatar row opens a chooser dialog; its photo entry starts an ACTION_PICK intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
		Intent pick = shadowOf(head).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// receiveResult calls the screen's result handling as if the gallery had returned this
		// content Uri, and the screen answers by starting a crop.
		shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadowOf(head).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries a 250x250 bitmap under "data", which the screen uploads
		// asynchronously.
		shadowOf(head).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
		// Upload success is read from the server: the member record must point at the file the
		// screen named in head.fileName under /uploadfile/avatar/.
		Screens.waitUntil(() -> UserService.getUserInfoByUserName("13900000003", "1").contains("/uploadfile/avatar/" + head.fileName));

		// profile fields
		((TextView) head.findViewById(R.id.etNickName)).setText("");
		Thread.sleep(850);
		head.findViewById(R.id.btnSubmit).performClick();
		// An empty nickname is refused without leaving the screen.
		assertTrue(!head.isFinishing());
		((TextView) head.findViewById(R.id.etNickName)).setText("王老师");
		((TextView) head.findViewById(R.id.etUserQQ)).setText("30003003");
		Thread.sleep(850);
		head.findViewById(R.id.btnSubmit).performClick();
		Screens.waitUntil(head::isFinishing);
		// Both saved fields are read back from the server, not from the closed screen.
		String member = UserService.getUserInfoByUserName("13900000003", "1");
		assertTrue(member.contains("\"nickname\":\"王老师\"") && member.contains("\"qq\":\"30003003\""));
		assertEquals(View.VISIBLE, head.findViewById(R.id.llPhone).getVisibility());
	}
}
