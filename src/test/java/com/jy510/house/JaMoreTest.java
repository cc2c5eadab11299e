/*
 * Robolectric tests of three rows of the More screen, each clicked through tap, which waits past
 * the screen's click debounce. Feedback is refused by toast until both fields are filled and the
 * content is long enough, then sent and thanked, and the screen finishes. The cache row shows the
 * size of the app cache plus the temp folder and clears both after confirming. The update row
 * offers a newer version in a dialog, saves its download address and starts UpdateService, which
 * passes the downloaded package to the installer; once the installed version is raised it reports
 * the app is up to date.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.service.UpdateService;
import com.jy510.util.AppConstants;
import com.jy510.util.SharedPrefsUtils;

/** Jobs 6, 7 and 8 of the More tab: feedback, clearing the cache, checking for an update. */
@RunWith(RobolectricTestRunner.class)
public class JaMoreTest {

	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	@Test
	public void feedbackIsCheckedThenSentAndThanked() throws Exception {
		MoreActivity more = Screens.open(MoreActivity.class, new Intent());
		tap(more, R.id.layout_notification);
		FeedBackActivity feedback = Screens.open(FeedBackActivity.class, Screens.nextStarted(more));
		EditText content = (EditText) feedback.findViewById(R.id.etContent);
		EditText contact = (EditText) feedback.findViewById(R.id.etLianXiFangSi);
		View submit = feedback.findViewById(R.id.txtSubmint);

		// The checks run in order: empty content, then empty contact, then length. The 7-character
		// content passes the first but fails the third once a contact is given, and focus moves to
		// the field at fault.
		submit.performClick();
		assertEquals("请填写意见内容", ShadowToast.getTextOfLatestToast());
		content.setText("房源图片太少了");
		submit.performClick();
		assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
		assertTrue(contact.isFocused());
		contact.setText("13800000001");
		submit.performClick();
		assertEquals("请至少输入10个汉字！", ShadowToast.getTextOfLatestToast());
		assertTrue(content.isFocused());
		assertFalse(feedback.isFinishing());

		content.setText("房源图片太少了，希望每套房多放几张实拍图");
		submit.performClick();
		// Sending is waited on through isFinishing; the thanks toast comes with it.
		Screens.waitUntil(feedback::isFinishing);
		assertEquals("谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cacheSizeIsShownAndClearingEmptiesTheFolders() throws Exception {
		empty(new File(AppConstants.tempDir)); // 其他测试留下的文件(安装包、照片)
		File cached = write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg"), 2048);
		File temp = write(new File(AppConstants.tempDir, "faceImage.jpg"), 1024);
		MoreActivity more = Screens.open(MoreActivity.class, new Intent());
		TextView size = (TextView) more.findViewById(R.id.tv_cache);
		// 2048 + 1024 bytes = 3072 bytes, shown as 3.00KB; emptying the temp folder above keeps
		// other files out of the sum.
		assertEquals("3.00KB", size.getText().toString());

		tap(more, R.id.layout_privacy);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认清除缓存吗？", shadowOf(dialog).getMessage().toString());
		// Confirming removes both files and sets the size text to 0B.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.waitUntil(() -> true);
		assertFalse(cached.exists());
		assertFalse(temp.exists());
		assertEquals("0B", size.getText().toString());
		assertEquals("成功清除缓存", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToInstallerSameVersionIsLatest() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MoreActivity more = Screens.open(MoreActivity.class, new Intent());
		tap(more, R.id.layout_update);
		Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
		assertEquals("新版本2.0：楼盘地图找房更流畅，修复若干问题", shadowOf(dialog).getMessage().toString());
		// tv_update is shown while a newer version is offered and set to GONE once the app is up
		// to date.
		assertEquals(View.VISIBLE, more.findViewById(R.id.tv_update).getVisibility());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.waitUntil(() -> true);
		// Accepting stores the download address under UPDATE_URL and starts UpdateService with an
		// intent the test keeps.
		assertEquals("http://www.house-portal.example/download/HouseApp.apk",
				SharedPrefsUtils.getString2(more, "UPDATE_URL", ""));
		Intent service = shadowOf(more).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		// 下载的安装包与本应用同包名同签名
		File apk = new File(AppConstants.tempDir + "update", "HomeApp.apk");
		// The installed package and an archive registered at the download path get the same name
		// and signature, so the service ends by starting an install intent for that file.
		PackageInfo installed = shadowOf(more.getPackageManager()).getInternalMutablePackageInfo(more.getPackageName());
		installed.signatures = new Signature[] { new Signature("0a0b0c") };
		PackageInfo archive = new PackageInfo();
		archive.packageName = more.getPackageName();
		archive.signatures = installed.signatures;
		shadowOf(more.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
		// Creating the service from the captured intent runs its work inside the test.
		Robolectric.buildService(UpdateService.class, service).create();
		Intent install = Screens.nextStarted(more);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file://" + apk.getPath(), install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(6313, apk.length());

		// With the installed versionCode set to 2, the same check toasts that the app is already
		// the latest and hides tv_update.
		installed.versionCode = 2;
		tap(more, R.id.layout_update);
		Screens.waitUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, more.findViewById(R.id.tv_update).getVisibility());
	}

	/** 行的点击：相隔 800 毫秒内的点击被忽略 */
	private static void tap(MoreActivity more, int id) throws InterruptedException {
		// 850 ms clears the 800 ms window by 50 ms.
		Thread.sleep(850);
		more.onClick(more.findViewById(id));
	}

	/**
	 * Deletes everything under dir depth-first but keeps dir itself; listFiles gives null for a
	 * missing folder, which ends the loop at once.
	 */
	private static void empty(File dir) {
		File[] children = dir.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			empty(children[i]);
			children[i].delete();
		}
	}

	private static File write(File file, int bytes) throws Exception {
		// Creates the parent folders, then writes the given number of zero bytes.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[bytes]);
		}
		return file;
	}
}
