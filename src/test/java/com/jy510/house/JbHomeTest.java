/*
 * Robolectric tests that drive the home tab against the test server and check what it shows and
 * what each tap opens. A test opens a screen through Screens.open, polls with Screens.waitUntil
 * until the asynchronously loaded content is there, then clicks views and reads the next started
 * Intent to check the target screen and its extras. Two tests share the ADVERT_INDEX preference
 * and the downloaded advert.jpg file as evidence of whether the launch advert was cached. Taps on
 * guarded buttons are spaced by more than 800 ms sleeps so that none is dropped as a fast repeat.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.jy510.ServerReady;
import com.jy510.util.SharedPrefsUtils;

/** The home tab shows the server's adverts, quick news, columns and news, opens its sections and caches the launch advert. */
@RunWith(RobolectricTestRunner.class)
public class JbHomeTest {

	/**
	 * Runs once before any test in the class and blocks until the test server answers, since every
	 * test reads content it serves.
	 */
	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	@Test
	public void homeShowsServerContentAndOpensSections() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		final IndexActivity home = Screens.open(IndexActivity.class, new Intent(app, IndexActivity.class));
		final ViewPager slides = (ViewPager) home.findViewById(R.id.viewPager);
		final TextSwitcher quick = (TextSwitcher) home.findViewById(R.id.textSwitcher_title);
		final TextView column0 = (TextView) home.findViewById(R.id.tv_title0);
		// The home screen downloads the launch advert image to this path; its appearance below is
		// the sign that the download finished.
		final File advertImage = new File(Environment.getExternalStorageDirectory() + "/houseportal/download/advert.jpg");
		// News, slides and columns arrive asynchronously, so each is polled rather than asserted
		// at once; ten news means the first page has loaded.
		Screens.waitUntil(() -> home.newsList.size() == 10);
		Screens.waitUntil(() -> slides.getAdapter().getCount() == 3);
		Screens.waitUntil(() -> "城建规划".equals(column0.getText().toString()));
		// 快讯轮播最新的 5 条新闻的标题
		Screens.waitUntil(() -> home.newsList.subList(0, 5).stream()
				.anyMatch(n -> n.getTitle().equals(((TextView) quick.getCurrentView()).getText().toString())));
		// The image is written after the advert JSON, so it is polled separately before the
		// preference is checked.
		Screens.waitUntil(() -> advertImage.exists());
		assertEquals("滨江壹号院二期即将入市", home.newsList.get(0).getTitle());
		// The cached value is the advert record as JSON, so a substring test on its url is enough.
		assertTrue(SharedPrefsUtils.getString2(home, "ADVERT_INDEX", "").contains("/uploadfile/adv/launch.png"));

		// 启动广告页显示首页缓存的广告，而不是直接进入主界面
		AdvertActivity advert = Screens.open(AdvertActivity.class, new Intent(app, AdvertActivity.class));
		assertTrue(advert.findViewById(R.id.ivImage) != null);
		// A null next activity proves the advert page stays on screen instead of jumping straight
		// to the main screen.
		assertEquals(null, shadowOf(advert).getNextStartedActivity());

		// Parallel to screens below: the click on buttons[i] must start screens[i], so both arrays
		// must grow together.
		int[] buttons = { R.id.index_new_house_btn, R.id.index_old_house_btn, R.id.index_rent_house_btn, R.id.index_chaoshi_btn,
				R.id.btnMap, R.id.index_compute_btn, R.id.index_guide_btn, R.id.index_news_btn, R.id.index_source_house_btn,
				R.id.lay_search, R.id.lynews, R.id.top_button_layout0 };
		// Three entries open the news screen (the news button, the news row and the first column);
		// the source-house button opens the logged-out screen here because no member is stored
		// yet.
		Class<?>[] screens = { NewHouseActivity.class, OldHouseActivity.class, RentHouseActivity.class, HouseIndexActivity.class,
				MapNewActivity.class, ComputeActivity.class, QuestionMainActivity.class, NewsMainActivity.class,
				SourceHouseLogoutBaseActivity.class, IndexSearchActivity.class, NewsMainActivity.class, NewsMainActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			Thread.sleep(850); // CommonUtils.isFastClick 忽略 800 ms 内的连击
			home.findViewById(buttons[i]).performClick();
			// Takes the Intent started by the click just made, so each iteration checks only its
			// own button.
			Intent next = Screens.nextStarted(home);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Only the first column button carries a category and parent id (89 under 124), which
			// select that column on the news screen.
			if (buttons[i] == R.id.top_button_layout0) {
				assertEquals("89", next.getStringExtra("catid"));
				assertEquals("124", next.getStringExtra("parentid"));
			}
		}

		// 已登录（登录页保存的会员信息）时“发布房源”进入发布页
		SharedPrefsUtils.putString(home, "USER_INFO", "{\"userid\":\"1\",\"mobile\":\"13800000001\"}");
		// The loop's last click was moments ago, and without this wait the next click could be
		// ignored as a repeat.
		Thread.sleep(850);
		home.findViewById(R.id.index_source_house_btn).performClick();
		Intent publish = Screens.nextStarted(home);
		// With USER_INFO now present, the same button opens the publish screen instead of the
		// logged-out one, and passes source "0".
		assertEquals(SourceHouseBaseActivity.class.getName(), publish.getComponent().getClassName());
		assertEquals("0", publish.getStringExtra("source"));

		ListView news = (ListView) home.findViewById(R.id.listview);
		// Position 0 is the newest news row, whose id on the server is 107.
		news.performItemClick(news.getChildAt(0), 0, 0);
		Intent detail = Screens.nextStarted(home);
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("107", detail.getStringExtra("newsId"));
	}

	@Test
	public void launchAdvertIsCachedOnlyWhenItChanges() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The same download path as in the first test; whether it exists shows whether a download
		// happened.
		File image = new File(Environment.getExternalStorageDirectory() + "/houseportal/download/advert.jpg");
		// The links stay the same in both cached values, so only the image url decides whether the
		// advert counts as changed.
		String links = "http://www.house-portal.example/site/modules/webservice/aboutus/league.html";
		// 缓存的是旧广告：换成服务器的并下载图片
		SharedPrefsUtils.putString(app, "ADVERT_INDEX", "{\"url\":\"/uploadfile/adv/old.png\",\"links\":\"" + links + "\",\"title\":\"旧广告\"}");
		// The stale cache has old.png, so the screen must both store the server's launch.png
		// record and download its image; both are polled together.
		Screens.open(IndexActivity.class, new Intent(app, IndexActivity.class));
		Screens.waitUntil(() -> image.exists() && SharedPrefsUtils.getString2(app, "ADVERT_INDEX", "").contains("launch.png"));

		// 图片和链接都没变：不重存也不重新下载
		image.delete();
		// Same url and links as the server but a different title: a title difference alone must
		// not cause a re-save, so an unchanged string later proves nothing was written.
		String same = "{\"url\":\"/uploadfile/adv/launch.png\",\"links\":\"" + links + "\",\"title\":\"旧标题\"}";
		SharedPrefsUtils.putString(app, "ADVERT_INDEX", same);
		final IndexActivity home = Screens.open(IndexActivity.class, new Intent(app, IndexActivity.class));
		// Waiting for the news ensures the home screen has done its first round of loading before
		// the quiet period starts.
		Screens.waitUntil(() -> home.newsList.size() == 10);
		// There is no event to wait for, because the check is that nothing happens, so the screen
		// gets two seconds in which a re-save or download would show up.
		long end = System.currentTimeMillis() + 2000;
		while (System.currentTimeMillis() < end) {
			Screens.waitUntil(() -> true);
			Thread.sleep(50);
		}
		// Still the exact string written above, title included, so the preference was not
		// rewritten.
		assertEquals(same, SharedPrefsUtils.getString2(app, "ADVERT_INDEX", ""));
		assertTrue(!image.exists());
	}

	@Test
	public void slidesAndHotlineHandTheirTargetsOn() throws Exception {
		final IndexActivity home = Screens.open(IndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
		final ViewPager slides = (ViewPager) home.findViewById(R.id.viewPager);
		final TextView hotline = (TextView) home.findViewById(R.id.tv_hotphone);
		// Both the slides and the hotline text come from the server, so both must be in place
		// before any tap.
		Screens.waitUntil(() -> slides.getAdapter().getCount() == 3 && hotline.getText().toString().startsWith("购房热线"));
		// The third slide and the hotline start ACTION_CALL, which needs this permission granted
		// on the shadow application.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
		// 第 1 张站内网页，第 2 张外部浏览器，第 3 张拨号（去掉横线）
		String[] expected = { AdvertDetailActivity.class.getName(), Intent.ACTION_VIEW, Intent.ACTION_CALL };
		for (int i = 0; i < 3; i++) {
			// No smooth scroll, so the page is current at once and the touch below lands on it.
			slides.setCurrentItem(i, false);
			long t = SystemClock.uptimeMillis();
			// A down and an up at the same point 50 ms apart act as a tap on the current slide.
			slides.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
			slides.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(expected[i], i == 0 ? next.getComponent().getClassName() : next.getAction());
			if (i == 0) {
				assertEquals("http://www.house-portal.example/site/modules/webservice/aboutus/league.html", next.getStringExtra("link"));
			} else {
				// The dial slide removes the dashes: "0510-86880000" becomes tel:051086880000.
				assertEquals(i == 1 ? "http://www.house-portal.example/site/modules/webservice/aboutus/contact.html" : "tel:051086880000", next.getDataString());
			}
		}
		assertEquals("购房热线 0510-86880000", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());

		// 热线：确认后拨打服务器给的号码
		Thread.sleep(850); // CommonUtils.isFastClick
		// The hotline button asks for confirmation in a SweetAlert dialog; the call starts only
		// from its confirm button.
		home.findViewById(R.id.btn_phone).performClick();
		ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Unlike the slide, the hotline keeps the dash in the number.
		assertEquals("tel:0510-86880000", call.getDataString());
	}
}
