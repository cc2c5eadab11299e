/*
 * Decides at startup whether to show an advert. It reads the cached JSON from shared preferences
 * and shows the screen only when that JSON parses and the cached image file exists and decodes.
 * Otherwise it jumps straight to MainActivity. When the advert is shown, a delayed message to the
 * inner handler ends the screen after ADVERT_DELAY.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jy510.entity.AdvertInfo;
import com.jy510.util.SharedPrefsUtils;

import java.io.File;

/**
 * 启动广告页：显示首页缓存的广告图片，点击图片打开广告链接，点击跳过或等待片刻后进入主界面。
 * 广告数据(ADVERT_INDEX)和图片由首页下载保存，这里只读取。
 */
public class AdvertActivity extends BaseActivity {

	// 广告停留的时间(毫秒)
	private static final long ADVERT_DELAY = 3000;

	/**
	 * Null until a non-empty ADVERT_INDEX string parses, and stays null when nothing is cached.
	 */
	AdvertInfo advertInfo;

	@SuppressLint("HandlerLeak")
	Handler handler = new AdvertHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bitmap image = null;
		// Any failure while parsing or decoding is caught and logged, leaving image null so the
		// screen falls back to entering the main page.
		try {
			String advertjson = SharedPrefsUtils.getString2(this, "ADVERT_INDEX", "");
			if (!advertjson.equals("")) {
				advertInfo = new Gson().fromJson(advertjson,
						new AdvertInfoToken(this).getType());
			}
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/houseportal/download/advert.jpg");
			// The file is decoded only when advert data exists, so an image file left without
			// advert data is ignored.
			if (advertInfo != null && file.exists()) {
				image = BitmapFactory.decodeFile(file.getPath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 没有广告时直接进入主界面
		if (image == null) {
			enterMain();
			return;
		}

		setContentView(R.layout.activity_advert);
		ImageView imageView = (ImageView) findViewById(R.id.ivImage);
		imageView.setImageBitmap(image);
		imageView.setOnClickListener(new AdvertSkipListener(this));

		TextView skipButton = (TextView) findViewById(R.id.tvButton);
		skipButton.setOnClickListener(new AdvertEnterListener(this));

		// Message 1 is the only one the handler acts on; after 3000 ms it calls enterMain.
		handler.sendEmptyMessageDelayed(1, ADVERT_DELAY);
	}

	private void enterMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		// Finishing removes this screen, so Back from the main page does not return to the advert.
		finish();
	}

	// 消息1：广告时间到，进入主界面
	class AdvertHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				enterMain();
			}
			super.handleMessage(msg);
		}
	}
}
