/*
 * Drives the step-one community chooser and the step-two photo grid of the publish screens under
 * Robolectric. Each test stores a login response under USER_INFO before opening a screen. It
 * follows every screen change by taking the started intent from Screens.nextStarted and opening
 * the target with Screens.open. The tap, pick, pickGarden, camera, album and addPhoto helpers from
 * JfPublishTest carry the input and the pictures. Photo results reach step two through
 * receiveResult or a pause/resume of its controller, and the selection is read back from
 * MultiSelectState's static fields.
 */
package com.jy510.house;

import static com.jy510.house.JfManageTest.toast;
import static com.jy510.house.JfPublishTest.addPhoto;
import static com.jy510.house.JfPublishTest.album;
import static com.jy510.house.JfPublishTest.camera;
import static com.jy510.house.JfPublishTest.delivered;
import static com.jy510.house.JfPublishTest.pick;
import static com.jy510.house.JfPublishTest.pickGarden;
import static com.jy510.house.JfPublishTest.tap;
import static com.jy510.house.JfPublishTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.entity.GardenInfo;
import com.jy510.service.UserService;
import com.jy510.util.SharedPrefsUtils;
import com.jy510.util.multiselect.MultiSelectState;
import com.jy510.xlistview.SideBar;

/** The community picker (side bar, search) and the photo albums with their multi-select grid. */
@RunWith(RobolectricTestRunner.class)
public class JfPickersTest {

	/**
	 * Runs once before the class's tests, since every test below calls the services behind the
	 * screens.
	 */
	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	/**
	 * The preference must be written before Screens.open, because setup runs the activity's
	 * creation, which reads the stored user; source "0" is the extra the tests here give step one.
	 */
	static SourceHouseBaseActivity stepOne() {
		SharedPrefsUtils.putString(RuntimeEnvironment.getApplication(), "USER_INFO",
				UserService.login("13800000001", "123456", "1", "127.0.0.1"));
		return Screens.open(SourceHouseBaseActivity.class, new Intent().putExtra("source", "0"));
	}

	@Test
	public void communityPickerSideBarSearchAndCustomEntries() throws Exception {
		SourceHouseBaseActivity one = stepOne();
		tap(one.findViewById(R.id.tvXiaoQu));
		ChooseGardenActivity chooser = Screens.open(ChooseGardenActivity.class, Screens.nextStarted(one));
		Screens.waitUntil(() -> chooser.adapter != null);
		// The adapter's first row carries the letter "#", ahead of the lettered groups the side
		// bar jumps to.
		assertEquals("#", ((GardenInfo) chooser.adapter.getItem(0)).getXqzm());
		// 侧边字母条：按住 C，列表滚到 C 开头的第一个小区，浮层显示 C
		SideBar bar = (SideBar) chooser.findViewById(R.id.sidrbar);
		// Centre of band index 2 of 27 equal bands on the bar, which the checks below expect to be
		// C: for a 540 px bar, 2.5 * 540 / 27 = 50 px.
		float y = (2 + 0.5f) * bar.getHeight() / 27;
		// Only ACTION_DOWN is sent, as a press still held; x = 5 lies just inside the bar's left
		// edge.
		bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
		// The jump scrolls the list, so a first visible row past 0 shows that the side bar's
		// listener has run.
		Screens.waitUntil(() -> chooser.listView.getFirstVisiblePosition() > 0);
		ListView list = chooser.listView;
		// R.id.dialog is the overlay that shows the touched letter.
		assertEquals("C", ((TextView) chooser.findViewById(R.id.dialog)).getText().toString());
		assertEquals("澄南新村", ((GardenInfo) list.getItemAtPosition(list.getFirstVisiblePosition())).getXqjc());

		// 拼音搜索选中小区：学校随小区，不可改，隐藏区域行；自定义的"江阴乡镇"：可选学校、填区域
		pickGarden(one, "ygsa");
		// A pinyin-initials key finds the community; step one then shows its id and puts its name
		// in the location field.
		assertEquals("21|阳光水岸", JfEditCopyTest.text(one, R.id.tvXqid) + "|" + JfEditCopyTest.text(one, R.id.etWeiZhi));
		// A listed community fixes the school, so its row stops taking clicks, and the area row is
		// hidden.
		assertFalse(one.findViewById(R.id.tvXiaoxue).isClickable());
		assertEquals(View.GONE, one.findViewById(R.id.llQuyu).getVisibility());
		// The custom entry has id "0" and turns the school and area rows back on.
		pickGarden(one, "江阴乡镇");
		assertEquals("0", JfEditCopyTest.text(one, R.id.tvXqid));
		assertTrue(one.findViewById(R.id.tvXiaoxue).isClickable());
		assertEquals(View.VISIBLE, one.findViewById(R.id.llQuyu).getVisibility());
	}

	@Test
	public void albumMultiSelectUpToTenAfterDeletedCameraPhoto() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Eleven album pictures, one more than the cap, each filled with its own colour (0x102030
		// times 1 to 11).
		for (int i = 0; i < 11; i++) {
			album(app, "p" + i + ".jpg", 0x102030 * (i + 1));
		}
		SourceHouseBaseActivity one = stepOne();
		pickGarden(one, "滨江");
		type(one, R.id.etMianji, "80");
		type(one, R.id.etJiage, "90");
		tap(one.findViewById(R.id.btnNext));
		// Built through a controller instead of Screens.open, so the test can pause and resume
		// step two, which is when it takes in the album selection.
		ActivityController<SourceHouseBaseTwoActivity> control = Robolectric.buildActivity(SourceHouseBaseTwoActivity.class, Screens.nextStarted(one)).setup();
		SourceHouseBaseTwoActivity two = control.get();
		GridView pictures = (GridView) two.findViewById(R.id.gridPicture);

		// 拍一张再删掉
		camera(two, "拍摄照片", 0x00ff00);
		// One camera photo plus the add tile gives 2.
		assertEquals(2, pictures.getAdapter().getCount());
		// The children must be laid out before child 0 can be reached for its delete button.
		Screens.waitUntil(() -> pictures.getChildCount() == 2);
		// The camera photo sits at position 0, so deleting it leaves only the add tile.
		tap(pictures.getChildAt(0).findViewById(R.id.delete));
		assertEquals(1, pictures.getAdapter().getCount());

		// 相册：选满 10 张，第 11 张提示上限
		addPhoto(two, "本地相册");
		ChoosePicActivity buckets = Screens.open(ChoosePicActivity.class, Screens.nextStarted(two));
		// All album pictures share one folder (see album), so bucket 0 holds all eleven.
		pick(buckets.gridView, 0);
		// delivered gives the grid a parcelled copy of the intent, as a real start would.
		ImageGridActivity grid = Screens.open(ImageGridActivity.class, delivered(Screens.nextStarted(buckets)));
		Screens.waitUntil(() -> grid.gridView.getChildCount() == 11);
		// Taps all eleven cells; the eleventh is refused, so the counter stays at 10.
		for (int i = 0; i < 11; i++) {
			tap(((ViewGroup) grid.gridView.getChildAt(i)).findViewById(R.id.image));
		}
		assertEquals("完成(10)", grid.submitButton.getText().toString());
		toast("最多选择10张图片");
		tap(grid.findViewById(R.id.txtSubmint));
		// Pausing and resuming step two stands for returning to it, which brings in the ten picks.
		control.pause().resume();
		// Ten photos and no add tile: the add tile goes once the grid is full.
		Screens.waitUntil(() -> MultiSelectState.selectedCount == 10 && pictures.getAdapter().getCount() == 10);
		// Tile 9 reports isDelete() true, so it is a photo and not the add tile.
		assertTrue(((com.jy510.entity.PictureInfo) pictures.getAdapter().getItem(9)).isDelete());

		// 删掉一张：9 张图加回"添加"格
		Screens.waitUntil(() -> pictures.getChildCount() == 10);
		// Deleting the photo at position 3 from a full grid.
		tap(pictures.getChildAt(3).findViewById(R.id.delete));
		assertEquals(10, pictures.getAdapter().getCount());
		// The last tile is the add tile again, and the album state drops the deleted path, leaving
		// 9.
		assertFalse(((com.jy510.entity.PictureInfo) pictures.getAdapter().getItem(9)).isDelete());
		assertEquals(9, MultiSelectState.selectedPaths.size());
	}

	@Test
	public void deletedCameraPhotoLeavesAlbumPicksWorkingOnTheOtherStepTwoScreens() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// One album picture, so the image grid further on shows exactly one cell.
		album(app, "q.jpg", 0x336699);
		// 未登录发布
		SharedPrefsUtils.remove(app, "USER_INFO");
		SourceHouseLogoutBaseActivity logout = Screens.open(SourceHouseLogoutBaseActivity.class, new Intent().putExtra("source", "0"));
		pickGarden(logout, "滨江");
		type(logout, R.id.etMianji, "60");
		type(logout, R.id.etJiage, "70");
		cameraDeleteThenAlbum(logout, SourceHouseLogoutBaseTwoActivity.class);
		// 修改房源（个人）、复制房源（中介）：列表上的按钮给的 intent
		SharedPrefsUtils.putString(app, "USER_INFO", UserService.login("13800000001", "123456", "1", "127.0.0.1"));
		EditHouseBaseActivity edit = Screens.open(EditHouseBaseActivity.class,
				new Intent().putExtra("fyid", "50002").putExtra("databaseName", "jy510_esf"));
		// The edit screen loads listing 50002 in the background; the area showing "65.00" marks
		// the load as done.
		Screens.waitUntil(() -> "65.00".equals(JfEditCopyTest.text(edit, R.id.etMianji)));
		cameraDeleteThenAlbum(edit, EditHouseBaseTwoActivity.class);
		// The copy screen is opened as the agency account from JfManageTest.
		JfManageTest.loginAgent();
		CopyHouseBaseActivity copy = Screens.open(CopyHouseBaseActivity.class,
				new Intent().putExtra("fyid", "50004").putExtra("databaseName", "jy510_esf"));
		Screens.waitUntil(() -> "95.00".equals(JfEditCopyTest.text(copy, R.id.etMianji)));
		cameraDeleteThenAlbum(copy, CopyHouseBaseTwoActivity.class);
	}

	/** From step one: next, take a camera photo and delete it, then pick one album picture; it is copied into the grid. */
	static void cameraDeleteThenAlbum(android.app.Activity one, Class<? extends android.app.Activity> stepTwo) throws Exception {
		tap(one.findViewById(R.id.btnNext));
		ActivityController<? extends android.app.Activity> control = Robolectric.buildActivity(stepTwo, Screens.nextStarted(one)).setup();
		android.app.Activity two = control.get();
		GridView pictures = (GridView) two.findViewById(R.id.gridPicture);
		// Tiles are counted first, because the edit and copy screens can open with the listing's
		// own pictures, so every later check is relative.
		int tiles = pictures.getAdapter().getCount();
		// These screens label the camera item "照相机拍照" and the album item "从相册中选取", unlike the
		// logged-in screen.
		camera(two, "照相机拍照", 0xff00ff);
		assertEquals(tiles + 1, pictures.getAdapter().getCount());
		Screens.waitUntil(() -> pictures.getChildCount() == tiles + 1);
		tap(pictures.getChildAt(0).findViewById(R.id.delete));
		assertEquals(tiles, pictures.getAdapter().getCount());
		addPhoto(two, "从相册中选取");
		ChoosePicActivity buckets = Screens.open(ChoosePicActivity.class, Screens.nextStarted(two));
		pick(buckets.gridView, 0);
		ImageGridActivity grid = Screens.open(ImageGridActivity.class, delivered(Screens.nextStarted(buckets)));
		// The album holds one picture, so one cell is expected.
		Screens.waitUntil(() -> grid.gridView.getChildCount() == 1);
		tap(((ViewGroup) grid.gridView.getChildAt(0)).findViewById(R.id.image));
		tap(grid.submitButton);
		control.pause().resume();
		// Besides the one new tile, the selected count must match the stored paths, which shows
		// the earlier camera delete left the album state consistent.
		Screens.waitUntil(() -> pictures.getAdapter().getCount() == tiles + 1
				&& MultiSelectState.selectedCount == MultiSelectState.selectedPaths.size());
	}
}
