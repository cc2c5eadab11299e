package com.jy510.house;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

/** Test helpers: run the main looper while background tasks talk to the replacement server. */
final class Screens {
	private Screens() {
	}

	/** Idles the main looper (10 s at most) until the condition holds. */
	static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 10 s");
			}
			Thread.sleep(20);
		}
	}

	/** Waits for the activity to start another one and returns its intent. */
	static Intent nextStarted(final Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** The last code the server logged in target/sms.log as "<kind> <key> <code>" (kind SMS or CAPTCHA), or null. */
	static String loggedCode(String kind, String key) throws java.io.IOException {
		String code = null;
		for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("target/sms.log"), java.nio.charset.StandardCharsets.UTF_8)) {
			if (line.startsWith(kind + " " + key + " ")) {
				code = line.substring(line.lastIndexOf(' ') + 1);
			}
		}
		return code;
	}

	/** Opens the activity an intent names, as the system would. */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
