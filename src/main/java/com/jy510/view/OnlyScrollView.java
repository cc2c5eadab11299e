/*
 * Waterfall photo wall in a ScrollView. On its first changed layout it collects the LinearLayout
 * children of its only child as columns and reads a JSON list of ImageUrlInfo from shared
 * preferences. It then loads pages of PAGE_SIZE images with one AsyncTask each; a task downloads
 * its image into the PhotoWallFalls cache folder if absent and decodes it, and on the UI thread
 * adds it to the shortest column. A touch release posts this view to the static ScrollHandler;
 * onScrollStopped sets bitmaps on visible images and clears the rest.
 */
package com.jy510.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.jy510.entity.ImageUrlInfo;
import com.jy510.util.AppConstants;
import com.jy510.util.CommonUtils;
import com.jy510.util.ImageCache;
import com.jy510.util.SharedPrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 瀑布流照片墙。图片列表取自"NEW_HOUSE_IMAGE"（与ImageActivity相同，点击第N张打开ImageActivity的第N页）。
 * 唯一的子布局中的各个LinearLayout为各列；每次加载PAGE_SIZE张，图片下载到 tempDir/PhotoWallFalls/
 * 后按列宽缩放，加到当前最短的一列。手指抬起后由ScrollHandler跟踪滚动，停下时若已到底部则加载下一页，
 * 并只给屏幕内的图片放回位图，屏幕外的清空以省内存。
 */
public class OnlyScrollView extends android.widget.ScrollView implements View.OnTouchListener {

	/** 每页加载的图片数 */
	public static final int PAGE_SIZE = 15;
	private static final String IMAGE_HOST = "http://www.house-portal.example";

	/** 本视图的高度 */
	static int scrollViewHeight;
	/** 上次记录的垂直滚动位置 */
	static int lastScrollY = -1;
	/** 内容布局 */
	static View scrollLayout;
	/** 正在加载的图片任务 */
	static Set<ImageLoadTask> loadingTasks = new HashSet<ImageLoadTask>();
	/**
	 * These static fields are shared by every OnlyScrollView instance, so the last one laid out
	 * sets scrollViewHeight and scrollLayout.
	 */
	static Handler handler = new ScrollHandler();

	private List<ImageUrlInfo> images = new ArrayList<ImageUrlInfo>();
	private int page;
	private List<LinearLayout> columns = new ArrayList<LinearLayout>();
	/**
	 * Running height in pixels of each column, parallel to columns; the smallest value picks where
	 * the next image goes.
	 */
	private int[] columnHeights;
	private int columnWidth;
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * Set once columns are found, so later layouts neither reload the list nor restart paging.
	 */
	private boolean loadOnce;

	public OnlyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}

	/**
	 * 第一次布局完成后取得各列和图片列表，开始加载第一页
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Only a changed layout before the first successful setup goes on; if no LinearLayout
		// column is found, loadOnce stays false and a later changed layout tries again.
		if (!changed || loadOnce) {
			return;
		}
		scrollViewHeight = getHeight();
		scrollLayout = getChildAt(0);
		if (scrollLayout instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) scrollLayout;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (group.getChildAt(i) instanceof LinearLayout) {
					columns.add((LinearLayout) group.getChildAt(i));
				}
			}
		}
		if (columns.isEmpty()) {
			return;
		}
		loadOnce = true;
		columnHeights = new int[columns.size()];
		// Every column is assumed to share the first column's width.
		columnWidth = columns.get(0).getWidth();
		try {
			String json = SharedPrefsUtils.getString2(getContext(), "NEW_HOUSE_IMAGE", "");
			// A missing preference gives null and a malformed one throws into the catch, so images
			// stays empty and loadMore returns at once.
			List<ImageUrlInfo> list = new Gson().fromJson(json, new ImageUrlListToken(this).getType());
			if (list != null) {
				images.addAll(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadMore();
	}

	/**
	 * 手指抬起后开始跟踪滚动，直到停下
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Message message = new Message();
			message.obj = this;
			// Returning false leaves the event to the ScrollView, so normal scrolling still
			// happens.
			handler.sendMessageDelayed(message, 5);
		}
		return false;
	}

	/**
	 * 加载下一页图片
	 */
	void loadMore() {
		// Example: with 40 images, page 0 loads 0–14, page 1 loads 15–29, page 2 loads 30–39, and
		// page 3 returns because 45 ≥ 40.
		int start = page * PAGE_SIZE;
		if (start >= images.size()) {
			return;
		}
		int end = Math.min(start + PAGE_SIZE, images.size());
		// page advances before the tasks finish, so a second call during loading starts the next
		// range instead of repeating this one.
		page++;
		for (int i = start; i < end; i++) {
			ImageLoadTask task = new ImageLoadTask(i);
			loadingTasks.add(task);
			task.execute(images.get(i).getPath());
		}
	}

	/**
	 * 滚动停止：屏幕内的图片放回位图，屏幕外的清空
	 */
	void onScrollStopped() {
		int top = getScrollY();
		for (ImageView imageView : imageViews) {
			ImageItemHolder holder = (ImageItemHolder) imageView.getTag();
			// An image is kept when its column span overlaps [scrollY, scrollY + height); top and
			// bottom are offsets from the top of its column.
			if (holder.bottom > top && holder.top < top + scrollViewHeight) {
				imageView.setImageBitmap(loadBitmap(holder.filePath));
			} else {
				imageView.setImageDrawable(null);
			}
		}
	}

	private Bitmap loadBitmap(String filePath) {
		Bitmap bitmap = ImageCache.getInstance().getBitmap(filePath);
		if (bitmap == null) {
			bitmap = ImageCache.decodeSampledBitmap(filePath, columnWidth);
			if (bitmap != null) {
				ImageCache.getInstance().addBitmap(filePath, bitmap);
			}
		}
		return bitmap;
	}

	// 与ImageActivity相同的缓存位置：PhotoWallFalls/文件名
	private static String buildCachePath(String urlPath) {
		// Only the last path segment names the cached file, so two URLs ending in the same name
		// share one file.
		String name = urlPath.substring(urlPath.lastIndexOf("/") + 1);
		File dir = new File(AppConstants.tempDir + "PhotoWallFalls/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath() + "/" + name;
	}

	private static void download(String url, File file) {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(15 * 1000);
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8 * 1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure deletes the partial file, so the next load downloads again instead of
			// decoding a truncated file.
			file.delete();
		} finally {
			CommonUtils.closeQuietly(out);
			CommonUtils.closeQuietly(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// 按列宽缩放后加到最短的一列
	private void addImage(Bitmap bitmap, int position, String filePath) {
		// Example: a 400×300 bitmap in a 200-pixel column gets height 300 × 200 / 400 = 150;
		// multiplying first keeps integer division from losing precision early.
		int imageHeight = bitmap.getHeight() * columnWidth / bitmap.getWidth();
		int column = 0;
		// Ties keep the lower index, so equal columns fill in order.
		for (int i = 1; i < columnHeights.length; i++) {
			if (columnHeights[i] < columnHeights[column]) {
				column = i;
			}
		}
		ImageItemHolder holder = new ImageItemHolder(this, position, filePath,
				columnHeights[column], columnHeights[column] + imageHeight);
		columnHeights[column] += imageHeight;

		ImageView imageView = new ImageView(getContext());
		imageView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, imageHeight));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageBitmap(bitmap);
		imageView.setTag(holder);
		imageView.setOnClickListener(new ImageClickListener(holder));
		columns.get(column).addView(imageView);
		imageViews.add(imageView);
	}

	/**
	 * 下载并解码一张图片
	 */
	class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
		private final int position;
		/**
		 * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
		 * UI thread.
		 */
		private String filePath;

		ImageLoadTask(int position) {
			this.position = position;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			String path = params[0];
			if (path == null) {
				return null;
			}
			filePath = buildCachePath(path);
			File file = new File(filePath);
			if (!file.exists()) {
				// Paths without "http" are treated as relative to IMAGE_HOST.
				download(path.contains("http") ? path : IMAGE_HOST + path, file);
			}
			return loadBitmap(filePath);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// The task is removed whether or not a bitmap came back; a null bitmap adds no view.
			loadingTasks.remove(this);
			if (bitmap != null) {
				addImage(bitmap, position, filePath);
			}
		}
	}

	/**
	 * 一张图片的位置信息，作为ImageView的tag
	 */
	static class ImageItemHolder {
		final OnlyScrollView scrollView;
		/** 在图片列表中的位置 */
		final int position;
		final String filePath;
		/** 在所在列中的上下边 */
		final int top;
		final int bottom;

		ImageItemHolder(OnlyScrollView scrollView, int position, String filePath, int top, int bottom) {
			this.scrollView = scrollView;
			this.position = position;
			this.filePath = filePath;
			this.top = top;
			this.bottom = bottom;
		}
	}
}
