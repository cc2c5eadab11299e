/*
 * Gallery that keeps a repeating Timer only while it is attached to a window, running a
 * GalleryTimerTask on it after 5000 ms and then every 5000 ms.
 */
package com.jy510.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Gallery;

import java.util.Timer;

/**
 * 自动轮播的Gallery：显示期间每隔一段时间由GalleryTimerTask通知GalleryHandler移动一项。
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	/** 轮播间隔，单位毫秒 */
	private static final long INTERVAL = 5000;

	final Handler handler = new GalleryHandler(this);

	private Timer timer;

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A fresh Timer is needed on each attach because a cancelled Timer cannot schedule tasks
		// again.
		timer = new Timer();
		timer.schedule(new GalleryTimerTask(this), INTERVAL, INTERVAL);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}
}
