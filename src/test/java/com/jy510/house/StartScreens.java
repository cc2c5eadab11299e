/*
 * Each run of start() builds LoadingActivity from a launcher intent. It then repeats three steps:
 * save() renders the current activity to a numbered PNG, following() advances the main looper
 * until that activity starts another, and open() builds the started activity from its intent. A
 * run ends when no next activity appears or after six activities. The shot counter is the only
 * state shared across the steps and both runs.
 */
package com.jy510.house;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.jy510.ServerReady;

/**
 * The start command (README): opens the launcher activity from the launcher intent, follows the activities
 * it starts (tapping the guide's start button where a tap is needed), and saves each screen as a PNG under
 * target/screens/. The main tabs run the real TabHost (RealTabs), so each tab shows its screen. Run with
 * `mvn test -Dtest=StartScreens`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { RealTabs.RealTabActivity.class, RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class,
		RealTabs.NoSdkSandbox.class })
public class StartScreens {

	// The counter is never reset, so the second run continues the file numbering instead of
	// overwriting the first run's screens.
	private int shot;

	@Test
	public void start() throws Exception {
		// This blocks until ServerReady.await returns, before any activity is built.
		ServerReady.await();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.jy510.house", "com.jy510.house.LoadingActivity");
		// 第一次启动：启动页 → 引导页 → 主页面；再次启动：启动页 → 广告页 → 主页面
		for (int run = 1; run <= 2; run++) {
			// setup() takes the activity through create, start and resume before its first screen
			// is saved.
			Activity activity = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
			// Six activities per run at most; a null activity, meaning nothing was started, ends
			// the run early.
			for (int step = 0; activity != null && step < 6; step++) {
				save(activity);
				Intent next = following(activity);
				// Only the guide needs a tap. When it starts nothing within following's wait, the
				// pager moves to page index 3, that page is saved as well, and then the start
				// button is clicked.
				if (next == null && activity instanceof GuideActivity) {
					((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3);
					// Runs the work the page change posted, so the new page is laid out before it
					// is saved.
					shadowOf(Looper.getMainLooper()).idle();
					save(activity);
					activity.findViewById(R.id.startBtn).performClick();
					next = following(activity);
				}
				activity = next == null ? null : open(next);
			}
		}
	}

	/** 等待(最多 5 秒)页面启动下一个页面 */
	private Intent following(Activity activity) throws InterruptedException {
		// Fifty tries of 100 ms of looper time give up to 5 s of simulated time. The 20 ms real
		// sleep gives other threads wall-clock time to post back to the main looper.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Robolectric removes the intent from the queue as it returns it, so each started
			// activity is seen once.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		return null;
	}

	private Activity open(Intent intent) throws ClassNotFoundException {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// Builds the activity named by the intent's component and passes it that intent, so it
		// gets the same extras.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// One second of looper time lets delayed work posted during setup run before the screen is
		// saved.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity;
	}

	private void save(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Exact 480×800 measure specs make every PNG the same size, whatever the emulated display
		// is.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		// 设备每帧绘制前都先跑一遍 pre-draw（如 TextView 在此排好文字）
		root.getViewTreeObserver().dispatchOnPreDraw();
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// For example, the third screen saved, from GuideActivity, is written as
		// 03-GuideActivity.png.
		String name = String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName());
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screens/" + name);
	}
}
