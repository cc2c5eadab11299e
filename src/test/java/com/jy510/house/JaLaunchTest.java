/*
 * Robolectric tests of app start-up. A first launch goes from LoadingActivity to the four-page
 * guide and on to MainActivity, clearing the first-run flag; opening MainActivity fetches the
 * launch advert, stores its data and downloads its image, and a later launch then shows
 * AdvertActivity. The advert screen moves on to MainActivity through its button, through an image
 * tap that forwards the link to a detail page, by itself when left untouched, or straight away
 * when nothing is cached.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.jy510.ServerReady;
import com.jy510.util.SharedPrefsUtils;

/** Jobs 1 and 2: the launch (splash, guide, launch advert) and the launch advert's three ways on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.RealTabActivity.class, RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class,
		RealTabs.NoSdkSandbox.class })
public class JaLaunchTest {

	private static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
			.setClassName("com.jy510.house", "com.jy510.house.LoadingActivity");

	@BeforeClass
	public static void server() throws Exception {
		// Waits, for at most 10 seconds, until the test server accepts connections, since the
		// screens load their data from it.
		ServerReady.await();
	}

	@Test
	public void firstRunShowsGuideThenLaterRunShowsCachedAdvert() throws Exception {
		LoadingActivity loading = Screens.open(LoadingActivity.class, LAUNCH);
		Intent next = Screens.nextStarted(loading);
		// On a first run the splash hands over to the guide and finishes itself.
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());

		GuideActivity guide = Screens.open(GuideActivity.class, next);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Selecting page 2 should move the focused dot to the page2 indicator and leave page1
		// unfocused.
		pager.setCurrentItem(2);
		Screens.waitUntil(() -> true);
		assertEquals(R.drawable.page_indicator_focused, dot(guide, R.id.page2));
		assertEquals(R.drawable.page_indicator_unfocused, dot(guide, R.id.page1));
		pager.setCurrentItem(3);
		Screens.waitUntil(() -> true);
		guide.findViewById(R.id.startBtn).performClick();
		next = Screens.nextStarted(guide);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// FRIST_APP is read with a default of true, so false shows the guide stored it on leaving.
		assertFalse(SharedPrefsUtils.getBoolean2(guide, "FRIST_APP", true));

		// 首页缓存启动广告(图片和链接)，下次启动时显示
		openHomeAndCacheAdvert(next);
		// With the advert now cached, the same launch goes to AdvertActivity instead of the guide.
		loading = Screens.open(LoadingActivity.class, LAUNCH);
		next = Screens.nextStarted(loading);
		assertEquals(AdvertActivity.class.getName(), next.getComponent().getClassName());
		AdvertActivity advert = Screens.open(AdvertActivity.class, next);
		assertNotNull(((ImageView) advert.findViewById(R.id.ivImage)).getDrawable());
		assertEquals("http://www.house-portal.example/site/modules/webservice/aboutus/league.html",
				advert.advertInfo.getLinks());
		// The advert's button skips it: MainActivity starts without a link extra and the advert
		// finishes.
		advert.findViewById(R.id.tvButton).performClick();
		next = Screens.nextStarted(advert);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(next.hasExtra("link"));
		assertTrue(advert.isFinishing());
	}

	@Test
	public void tappedAdvertOpensItsLinkAndUntouchedAdvertMovesOn() throws Exception {
		// This test relies on no advert from the previous one, so it caches the advert again
		// before opening the screen directly.
		openHomeAndCacheAdvert(new Intent());
		AdvertActivity advert = Screens.open(AdvertActivity.class, new Intent());
		// Tapping the image passes the advert's link to MainActivity, which starts
		// AdvertDetailActivity on that URL.
		advert.findViewById(R.id.ivImage).performClick();
		Intent next = Screens.nextStarted(advert);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		String link = next.getStringExtra("link");
		assertEquals(advert.advertInfo.getLinks(), link);
		MainActivity main = Screens.open(MainActivity.class, next);
		Intent detail = Screens.nextStarted(main);
		assertEquals(AdvertDetailActivity.class.getName(), detail.getComponent().getClassName());
		AdvertDetailActivity page = Screens.open(AdvertDetailActivity.class, detail);
		assertEquals(link, shadowOf(page.webView).getLastLoadedUrl());

		// 不点击：广告时间到后自己进入主界面
		AdvertActivity idle = Screens.open(AdvertActivity.class, new Intent());
		// Left untouched, the advert starts MainActivity and finishes by itself.
		next = Screens.nextStarted(idle);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(idle.isFinishing());
	}

	@Test
	public void withoutCachedAdvertTheAdvertScreenGoesStraightToTabs() throws Exception {
		AdvertActivity advert = Screens.open(AdvertActivity.class, new Intent());
		// The started intent is read from the shadow right after opening, so without a cache the
		// advert screen leaves during start-up.
		Intent next = shadowOf(advert).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(advert.isFinishing());
	}

	/** 打开主界面：首页取启动广告，存 ADVERT_INDEX 并下载图片 */
	private static void openHomeAndCacheAdvert(Intent intent) throws Exception {
		MainActivity main = Screens.open(MainActivity.class, intent);
		// The test waits until this file under external storage has bytes, then expects
		// ADVERT_INDEX to hold the image's upload path.
		final File image = new File(Environment.getExternalStorageDirectory() + "/houseportal/download/advert.jpg");
		Screens.waitUntil(() -> image.length() > 0);
		assertTrue(SharedPrefsUtils.getString2(main, "ADVERT_INDEX", "").contains("/uploadfile/adv/launch.png"));
	}

	private static int dot(GuideActivity guide, int id) {
		// Returns the resource id the dot's drawable was created from, for comparing with the
		// focused and unfocused indicator drawables.
		return shadowOf(((ImageView) guide.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
