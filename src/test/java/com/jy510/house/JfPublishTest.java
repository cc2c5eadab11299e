/*
 * Exercises the logged-in two-step publish flow and holds the helpers the other house tests import
 * statically. Tests fill step one (community, layout popups, floor, area, price) and step two
 * (decoration, album and camera photos). They then check the toast, the result handed back to step
 * one, and what the services return for the saved listing. The helpers bring in what Robolectric
 * lacks: tap clears CommonUtils' click throttle, delivered parcels an intent, album writes a
 * MediaStore row plus a real JPEG and reloads ImageBucketLoader, and camera writes the photo to
 * the output URI the app requested.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jy510.ServerReady;
import com.jy510.service.EsfHouseService;
import com.jy510.service.PersonalHouseService;
import com.jy510.service.UserService;
import com.jy510.util.CommonUtils;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.util.multiselect.ImageBucketLoader;

/** Publishing a listing while logged in (two steps, community picker, album and camera photos, draft). */
@RunWith(RobolectricTestRunner.class)
public class JfPublishTest {

	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	@Test
	public void publishWithAlbumAndCameraPhotosReachesServer() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Login and the album picture come before the first screen opens, since screens read both
		// when created.
		SharedPrefsUtils.putString(app, "USER_INFO", UserService.login("13800000001", "123456", "1", "127.0.0.1"));
		album(app, "a1.jpg", 0xff0000);
		PersonalActivity personal = Screens.open(PersonalActivity.class, new Intent());
		tap(personal.findViewById(R.id.llAddHouse));
		SourceHouseBaseActivity one = Screens.open(SourceHouseBaseActivity.class, Screens.nextStarted(personal));

		pickGarden(one, "滨江");
		assertEquals("滨江花园", ((TextView) one.findViewById(R.id.tvXiaoQu)).getText().toString());
		tap(one.findViewById(R.id.etShi));
		// Only the room field is tapped; the living-room and bathroom popups are picked right
		// after, and positions 3, 2, 1 come back from the server as 3室|2厅|1卫.
		pick(one.roomPopup.getContentView(), 3);
		pick(one.livingRoomPopup.getContentView(), 2);
		pick(one.bathroomPopup.getContentView(), 1);
		type(one, R.id.etCeng, "3");
		type(one, R.id.etCengAll, "6");
		type(one, R.id.etMianji, "90");
		type(one, R.id.etJiage, "900");
		tap(one.findViewById(R.id.btnNext));
		// 900 over 90 m² is 10 per m², above the cap of 8 per m² named in the rent case below; 126
		// gives 1.4 and passes.
		assertEquals("亲，输入的价格太高了！", ShadowToast.getTextOfLatestToast());
		type(one, R.id.etJiage, "126");
		tap(one.findViewById(R.id.btnNext));
		Intent next = Screens.nextStarted(one);
		// A controller is kept so step two can be paused and resumed to take in the album
		// selection.
		ActivityController<SourceHouseBaseTwoActivity> control = Robolectric.buildActivity(SourceHouseBaseTwoActivity.class, next).setup();
		SourceHouseBaseTwoActivity two = control.get();

		tap(two.findViewById(R.id.lvZhuangXiu));
		// Decoration popup position 2 is 新简装.
		pick(two.decorationPopup.getContentView(), 2);
		assertEquals("新简装", ((TextView) two.findViewById(R.id.tvZhuangXiu)).getText().toString());
		// 相册：文件夹 → 图片网格 → 完成，回到本页时复制并上传
		addPhoto(two, "本地相册");
		ChoosePicActivity buckets = Screens.open(ChoosePicActivity.class, Screens.nextStarted(two));
		pick(buckets.gridView, 0);
		ImageGridActivity grid = Screens.open(ImageGridActivity.class, delivered(Screens.nextStarted(buckets)));
		Screens.waitUntil(() -> grid.gridView.getChildCount() == 1);
		tap(((ViewGroup) grid.gridView.getChildAt(0)).findViewById(R.id.image));
		tap(grid.submitButton);
		// Submitting closes the image grid.
		assertTrue(grid.isFinishing());
		control.pause().resume();
		// Resuming copies and uploads the pick: one photo plus the add tile makes 2.
		Screens.waitUntil(() -> two.pictureAdapter.getCount() == 2);
		// 相机：把照片写到相机请求给的文件里
		camera(two, "拍摄照片", 0x0000ff);
		// The camera result lands at once through receiveResult, with no resume needed: 3 tiles.
		assertEquals(3, two.pictureAdapter.getCount());

		tap(two.findViewById(R.id.btnSubmit));
		Screens.waitUntil(two::isFinishing);
		assertEquals("房源信息添加成功", ShadowToast.getTextOfLatestToast());
		// The result reaches step one, which opens listing management for this source.
		shadowOf(one).receiveResult(next, shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
		assertEquals(SourceManageLayoutActivity.class.getName(), Screens.nextStarted(one).getComponent().getClassName());
		// 服务器上：本会员最新的房源，两张图都已上传
		String row = JsonParser.parseString(PersonalHouseService.fetchPersonalHouses("1", "1", "1", "0", "1")).getAsJsonObject()
				.getAsJsonArray("list").get(0).getAsJsonObject().get("fyid").getAsString();
		JsonObject house = JsonParser.parseString(EsfHouseService.getHouseDetailByFyid(row, "jy510_esf")).getAsJsonObject();
		// fx already holds "3室|2厅|1卫", so four fields give six parts.
		assertEquals("滨江花园|3室|2厅|1卫|126|新简装", house.get("ssxq").getAsString() + "|" + house.get("fx").getAsString() + "|"
				+ house.get("jg").getAsString() + "|" + house.get("zxzk").getAsString());
		// tp holds the picture paths joined by "|": one album photo and one camera photo.
		String[] tp = house.get("tp").getAsString().split("\\|");
		assertEquals(2, tp.length);
		for (String path : tp) {
			// Each uploaded path must answer HTTP 200 on the portal host.
			assertEquals(200, ((HttpURLConnection) new URL("http://www.house-portal.example" + path).openConnection()).getResponseCode());
		}
	}

	@Test
	public void leavingWithInputKeepsDraftOfferedOnReturn() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SharedPrefsUtils.putString(app, "USER_INFO", UserService.login("13800000001", "123456", "1", "127.0.0.1"));
		SourceHouseBaseActivity one = Screens.open(SourceHouseBaseActivity.class, new Intent().putExtra("source", "0"));
		pickGarden(one, "jy");
		type(one, R.id.etMianji, "75");
		// Leaving with input asks first; confirming saves the draft and closes the screen.
		tap(one.findViewById(R.id.btnBack));
		confirm("房源未发布，确定放弃发布？");
		assertTrue(one.isFinishing());
		assertEquals("已保存到草稿箱，下次进入可恢复填写内容!", ShadowToast.getTextOfLatestToast());

		SourceHouseBaseActivity again = Screens.open(SourceHouseBaseActivity.class, new Intent().putExtra("source", "0"));
		// The reopened screen starts empty; the draft comes back only after the dialog is
		// confirmed.
		assertEquals("", ((EditText) again.findViewById(R.id.etMianji)).getText().toString());
		// The restore dialog shows up after a background step, so the test waits for it.
		Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		confirm("你有未填写完成的房源？");
		assertEquals("75", ((EditText) again.findViewById(R.id.etMianji)).getText().toString());
		// The "jy" key picked 江阴市区, which the draft brought back.
		assertEquals("江阴市区", ((TextView) again.findViewById(R.id.tvXiaoQu)).getText().toString());
	}

	@Test
	public void agencyWithPackageKeepsListingInBackups() throws Exception {
		JfManageTest.loginAgent();
		SourceManageLayoutActivity tabs = Screens.open(SourceManageLayoutActivity.class, new Intent());
		tap(tabs.findViewById(R.id.btnSource));
		SourceHouseBaseActivity one = Screens.open(SourceHouseBaseActivity.class, Screens.nextStarted(tabs));
		// This row is hidden for the agency account.
		assertEquals(View.GONE, one.findViewById(R.id.llKfzj).getVisibility());
		pickGarden(one, "澄南");
		type(one, R.id.etWeiZhi, "澄南新村9幢301室");
		type(one, R.id.etMianji, "70");
		type(one, R.id.etJiage, "75");
		tap(one.findViewById(R.id.btnNext));
		Intent next = Screens.nextStarted(one);
		SourceHouseBaseTwoActivity two = Screens.open(SourceHouseBaseTwoActivity.class, next);
		// Only the agency flow offers the backup button checked here.
		assertEquals(View.VISIBLE, two.findViewById(R.id.btnBackup).getVisibility());
		tap(two.findViewById(R.id.btnBackup));
		Screens.waitUntil(two::isFinishing);
		assertEquals("房源信息储备成功", ShadowToast.getTextOfLatestToast());
		// 从房源管理进来的（source 1）：只关闭本页
		shadowOf(one).receiveResult(next, shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
		assertTrue(one.isFinishing());
		// No next screen is started, unlike the source "0" flow.
		assertEquals(null, shadowOf(one).getNextStartedActivity());
		// Member "2" is the agency account: the address appears among its backups but not among
		// its published listings.
		assertTrue(PersonalHouseService.fetchBackupHouses("2", "1", "0", "10").contains("\"fwzl\":\"澄南新村9幢301室\""));
		assertFalse(PersonalHouseService.fetchPersonalHouses("2", "1", "1", "0", "10").contains("澄南新村9幢301室"));
	}

	@Test
	public void stepOneChecksComeInOrderAndSaleOnlyCapsThePrice() throws Exception {
		SharedPrefsUtils.putString(RuntimeEnvironment.getApplication(), "USER_INFO",
				UserService.login("13800000001", "123456", "1", "127.0.0.1"));
		SourceHouseBaseActivity one = Screens.open(SourceHouseBaseActivity.class, new Intent().putExtra("source", "0"));
		// With nothing filled, the community check comes first.
		tap(one.findViewById(R.id.btnNext));
		assertEquals("请选择小区信息", ShadowToast.getTextOfLatestToast());
		pickGarden(one, "滨江");
		// pickGarden fills the location, so it is cleared to reach the location check.
		type(one, R.id.etWeiZhi, "");
		tap(one.findViewById(R.id.btnNext));
		assertEquals("请填写房屋坐落信息", ShadowToast.getTextOfLatestToast());
		type(one, R.id.etWeiZhi, "滨江花园1幢101室");
		// An area of "0" counts as missing.
		type(one, R.id.etMianji, "0");
		tap(one.findViewById(R.id.btnNext));
		assertEquals("请填写房屋面积", ShadowToast.getTextOfLatestToast());
		type(one, R.id.etMianji, "80");
		tap(one.findViewById(R.id.btnNext));
		assertEquals("请填写价格信息", ShadowToast.getTextOfLatestToast());
		// "." counts as no price; the toast is reset so the same message, asserted again, proves
		// it was raised anew.
		type(one, R.id.etJiage, ".");
		ShadowToast.reset();
		tap(one.findViewById(R.id.btnNext));
		assertEquals("请填写价格信息", ShadowToast.getTextOfLatestToast());
		// 出租：租金按元计，不受每平米 8 万的上限
		tap(one.findViewById(R.id.lvType));
		// Type popup position 1 switches to rent, as the title shows.
		pick(one.typePopup.getContentView(), 1);
		assertEquals("发布出租", ((TextView) one.findViewById(R.id.txtTitle)).getText().toString());
		// 3000 over 80 m² would be 37.5 per m² and fail for a sale, but rent is not capped.
		type(one, R.id.etJiage, "3000");
		tap(one.findViewById(R.id.btnNext));
		assertEquals(SourceHouseBaseTwoActivity.class.getName(), Screens.nextStarted(one).getComponent().getClassName());
	}

	/** Checks the text of the SweetAlert on screen and presses its confirm button. */
	static void confirm(String text) throws Exception {
		// The newest dialog is taken as the one on screen.
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(text, ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
		tap(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
	}

	/** The community picker: search by name, then the row's data fills step one. */
	static void pickGarden(Activity one, String key) throws Exception {
		// The chooser is opened through step one's own field, so its intent can be handed back
		// later.
		tap(one.findViewById(R.id.tvXiaoQu));
		Intent intent = Screens.nextStarted(one);
		ChooseGardenActivity chooser = Screens.open(ChooseGardenActivity.class, intent);
		Screens.waitUntil(() -> chooser.adapter != null);
		((EditText) chooser.findViewById(R.id.filter_edit)).setText(key);
		pick(chooser.listView, 0);
		// The result goes back under the same intent, as when the chooser finishes.
		shadowOf(one).receiveResult(intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
	}

	static void addPhoto(Activity two, String source) throws Exception {
		GridView grid = (GridView) two.findViewById(R.id.gridPicture);
		// Waits until every tile is laid out, since the last child must be the add tile.
		Screens.waitUntil(() -> grid.getChildCount() == grid.getAdapter().getCount());
		// The add tile's picture view opens the menu of photo sources.
		tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.picture));
		Screens.waitUntil(() -> withText(two.getWindow().getDecorView(), source) != null);
		// The item is found by its text because the menu labels differ between screens.
		tap(withText(two.getWindow().getDecorView(), source));
	}

	/**
	 * The camera stand-in: a step-two screen asks for a photo, which is written where the intent says and handed
	 * back. The app names a path relative to the device's root ("mnt/sdcard/..."), here the build folder; the
	 * folder is removed again, as Robolectric's media store cannot scan the file a start would then hand it.
	 */
	static void camera(Activity two, String item, int rgb) throws Exception {
		// Cleared before the start too, so a file left from an earlier call cannot be found
		// instead.
		deleteTree(new File("mnt"));
		addPhoto(two, item);
		Intent camera = Screens.nextStarted(two);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes the JPEG at the EXTRA_OUTPUT path the app chose.
		jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), rgb);
		// RESULT_OK with no data, since the photo already sits at the output path.
		shadowOf(two).receiveResult(camera, Activity.RESULT_OK, null);
		deleteTree(new File("mnt"));
	}

	static void deleteTree(File file) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		// Children go first, because a directory can only be deleted once empty.
		file.delete();
	}

	/** One picture in the device's album: a MediaStore row, and its file where the store puts it. */
	static File album(Context app, String name, int color) throws Exception {
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// Every album picture lands under DCIM/Camera/, so all of them share one bucket.
		row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
		Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		File file;
		// The DATA column gives the path the store assigned, where the JPEG is then written.
		try (Cursor c = app.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			c.moveToFirst();
			file = jpeg(new File(c.getString(0)), color);
		}
		// The loader keeps what it read for the life of the process; each test's device has a new album.
		ImageBucketLoader.getInstance().init(app);
		// Called right after init, so the loader reads the album as it stands now.
		ImageBucketLoader.getInstance().getImageBuckets(true);
		return file;
	}

	/** The intent as the started activity gets it: the system hands over a parcelled copy of its extras. */
	static Intent delivered(Intent intent) {
		// Writing to a parcel and reading back from position 0 turns the extras into copies, so
		// the started activity shares no objects with the sender.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		// recycle returns the parcel to the pool once the copy is built.
		parcel.recycle();
		return copy;
	}

	/** A real JPEG file (written by the JVM, as a camera or an album would hold it). */
	static File jpeg(File file, int rgb) throws Exception {
		file.getParentFile().mkdirs();
		// A 1200×900 picture filled with one colour.
		BufferedImage image = new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new java.awt.Color(rgb));
		g.fillRect(0, 0, 1200, 900);
		g.dispose();
		ImageIO.write(image, "jpg", file);
		return file;
	}

	/** A user's tap: the app drops taps closer than 800 ms apart, so each test tap starts a new window. */
	static void tap(View view) throws Exception {
		// Reflection sets CommonUtils.lastClickTime to 0, so the 800 ms check never drops a tap
		// that follows another.
		java.lang.reflect.Field last = CommonUtils.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
		// performClick returns true only when a click listener ran, so a dead button fails the
		// test.
		assertTrue(view.performClick());
		// Idling the main looper runs whatever the click posted before the test looks again.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static void pick(AdapterView<?> list, int position) {
		// No child view is passed, and the id is the position.
		list.performItemClick(null, position, position);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static void pick(View popup, int position) {
		// Every popup holds its list under R.id.listview.
		pick((AdapterView<?>) popup.findViewById(R.id.listview), position);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static View withText(View view, String text) {
		// Depth-first search for the first TextView whose text matches exactly; null when none
		// does.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
