/*
 * Downloads one image off the main thread and shows it in an ImageView. doInBackground opens an
 * HttpURLConnection with caching off and decodes the stream into a Bitmap. onPostExecute applies
 * it only when decoding produced one.
 */
package com.jy510.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从网络读取一张图片并显示在ImageView中，不做缓存（如验证码图片，地址不变而内容会变）。
 */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

	private final String url;
	private final ImageView imageView;

	public ImageLoadTask(String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		HttpURLConnection conn = null;
		Bitmap bitmap = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			// Any failure, including a malformed URL, is logged and leaves bitmap null.
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// 读取失败时保留原来的图片
		if (result != null) {
			imageView.setImageBitmap(result);
		}
	}
}
