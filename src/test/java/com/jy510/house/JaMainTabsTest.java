/*
 * Robolectric tests of the main tab host and of push routing. The tab test clicks each radio
 * button and uses shown to check which embedded activity the local activity manager reports and
 * that its window is what the tab host shows inside tabcontent. The push tests send the
 * notification-opened broadcast with a JSON extra and read the activity started in response: a
 * detail screen for each known key, the tabs first when none are recorded as running, and nothing
 * for an unknown key or a missing field.
 */
package com.jy510.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.jy510.ServerReady;

/** Jobs 3 and 4: the main tabs, and an opened push notification routed by its key. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.RealTabActivity.class, RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class,
		RealTabs.NoSdkSandbox.class })
public class JaMainTabsTest {

	@BeforeClass
	public static void server() throws Exception {
		ServerReady.await();
	}

	@Test
	public void tabsSwitchBetweenTheirScreens() throws Exception {
		// Set before the screen opens, so the scroll check below runs under touch-mode focus
		// rules.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // 手机处在触摸模式
		MainActivity main = Screens.open(MainActivity.class, new Intent());
		Activity index = shown(main);
		assertTrue(index instanceof IndexActivity);
		Screens.waitUntil(() -> ((IndexActivity) index).newsList.size() == 10);
		// 新闻列表加载后首页仍停在顶部
		assertEquals(0, ((android.view.View) index.findViewById(R.id.slideshowView).getParent().getParent()).getScrollY());
		main.findViewById(R.id.radio_find).performClick();
		assertTrue(shown(main) instanceof PersonalCustomActivity);
		main.findViewById(R.id.radio_personal).performClick();
		assertTrue(shown(main) instanceof PersonalActivity);
		main.findViewById(R.id.radio_more).performClick();
		assertTrue(shown(main) instanceof MoreActivity);
		main.findViewById(R.id.radio_index).performClick();
		// Returning to the first tab gives back the same IndexActivity instance, not a new one.
		assertSame(index, shown(main));

		// A TabIndex extra of 3 opens the tabs on the More screen.
		MainActivity atMore = Screens.open(MainActivity.class, new Intent().putExtra("TabIndex", 3));
		assertTrue(shown(atMore) instanceof MoreActivity);
	}

	@Test
	public void openedPushStartsTabsFirstThenItsDetail() throws Exception {
		// With no MainActivity recorded, the push starts MainActivity, which records itself and
		// then starts the detail with id 301.
		BaseApplication.mainActivity = null;
		Intent main = push("{\"key\":\"newhouse\",\"id\":\"301\"}");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		MainActivity tabs = Screens.open(MainActivity.class, main);
		assertSame(tabs, BaseApplication.mainActivity);
		Intent detail = Screens.nextStarted(tabs);
		assertEquals(NewHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("301", detail.getStringExtra("id"));
	}

	@Test
	public void openedPushWithTabsRunningOpensTheScreenItsKeyNames() throws Exception {
		// With MainActivity running, each push starts its detail screen directly.
		Screens.open(MainActivity.class, new Intent());
		Intent advert = push("{\"key\":\"advert\",\"title\":\"开盘\",\"link\":\"http://www.house-portal.example/a.html\"}");
		assertEquals(AdvertDetailActivity.class.getName(), advert.getComponent().getClassName());
		assertEquals("开盘", advert.getStringExtra("title"));
		assertEquals("http://www.house-portal.example/a.html", advert.getStringExtra("link"));
		assertEquals(OldHouseDetailActivity.class.getName(),
				push("{\"key\":\"oldhouse\",\"id\":\"1001\"}").getComponent().getClassName());
		Intent rent = push("{\"key\":\"renthouse\",\"id\":\"2001\"}");
		assertEquals(RentHouseDetailActivity.class.getName(), rent.getComponent().getClassName());
		assertEquals("2001", rent.getStringExtra("id"));
		// A housemarket push needs lpsandid as well as id; the one below without it starts
		// nothing.
		Intent market = push("{\"key\":\"housemarket\",\"id\":\"7001\",\"lpsandid\":\"301\"}");
		assertEquals(HouseMarketDetailActivity.class.getName(), market.getComponent().getClassName());
		assertEquals("301", market.getStringExtra("lpsandid"));
		// 缺少字段或不认识的 key：什么也不打开
		assertNull(push("{\"key\":\"housemarket\",\"id\":\"7001\"}"));
		assertNull(push("{\"key\":\"weather\",\"id\":\"1\"}"));
	}

	/** 通知栏点开推送：JPush 发给接收器的广播 */
	private static Intent push(String extras) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Category and package set to the app's own address the broadcast to its receiver;
		// getNextStartedActivity returns null when nothing was started.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
				.setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
		Screens.waitUntil(() -> true);
		return shadowOf(app).getNextStartedActivity();
	}

	private static Activity shown(MainActivity main) {
		// The current embedded activity; the assertions below require its decor view to be the tab
		// host's current view, placed directly in tabcontent.
		Activity current = main.getLocalActivityManager().getCurrentActivity();
		// 选项卡的页面显示在 tabcontent 中
		assertSame(current.getWindow().getDecorView(), main.tabHost.getCurrentView());
		assertSame(main.findViewById(android.R.id.tabcontent), main.tabHost.getCurrentView().getParent());
		return current;
	}
}
