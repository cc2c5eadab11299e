/*
 * Static, process-wide state for choosing house photos: the selected path list and a count of
 * entries already handled. Its helpers prepend a picture to a grid list on a handler's thread, and
 * shrink, save and upload one picture.
 */
package com.jy510.util.multiselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.PictureInfo;
import com.jy510.entity.UploadFileInfo;
import com.jy510.service.FileUploadService;
import com.jy510.util.BitmapEncoder;
import com.jy510.util.ImageCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布房源时已选图片的共享状态。第一步页面清空它，第二步页面把已有图片放进来，
 * 相册页面把新选的路径加到selectedPaths末尾；第二步页面回来时把selectedCount之后的路径
 * 用copyPicture复制到临时目录，并把路径换成复制后的文件名。
 */
public class MultiSelectState {

	/** 一条房源最多的图片数 */
	public static final int MAX_COUNT = 10;

	/** 图片的最大宽度，单位像素，与拍照的图片相同 */
	private static final int MAX_WIDTH = 800;

	/** selectedPaths中已处理（已在图片网格中）的数量 */
	public static int selectedCount = 0;

	/** 已选图片：相册中的原路径，处理后为临时目录中的文件名 */
	public static List<String> selectedPaths = new ArrayList<String>();

	/**
	 * 在UI线程把图片加到网格列表最前面，保证最多只有10张：新图在前，去掉末项即可；
	 * 例如9张加添加占位再来一张，占位被去掉
	 */
	public static void addToGrid(Handler handler, final List<PictureInfo> pictures, final PictureInfo picture) {
		// Posting through the handler makes the change on that handler's thread, so the caller's
		// list changes later, not by the time this returns.
		handler.post(new Runnable() {
			@Override
			public void run() {
				pictures.add(0, picture);
				if (pictures.size() > 10) {
					pictures.remove(pictures.size() - 1);
				}
			}
		});
	}

	/**
	 * 把相册中的图片缩到最宽800像素，以JPEG保存为临时目录下的fileName，再上传到服务器。
	 * 上传失败时提示"图片上传失败"。
	 * 
	 * @throws IOException 图片读取或保存失败
	 */
	public static void copyPicture(String srcPath, String fileName, final Context context)
			throws IOException {
		Bitmap bitmap = ImageCache.decodeSampledBitmap(srcPath, MAX_WIDTH);
		if (bitmap == null) {
			throw new IOException("图片读取失败: " + srcPath);
		}
		// Example: a decoded bitmap 1600 wide gives scale 800 / 1600 = 0.5, so the copy is 800
		// wide and proportionally tall.
		if (bitmap.getWidth() > MAX_WIDTH) {
			float scale = (float) MAX_WIDTH / bitmap.getWidth();
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, false);
			// createBitmap can return the source itself, and recycling it then would destroy the
			// bitmap still in use.
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		try {
			ImageFileUtil.writeJpeg(bitmap, fileName);

			UploadFileInfo uploadFileInfo = new UploadFileInfo();
			uploadFileInfo.setFileName(fileName);
			uploadFileInfo.setBase64Str(BitmapEncoder.encodeToBase64(bitmap));
			String result = FileUploadService.uploadFile(new Gson().toJson(uploadFileInfo));
			// Any result other than exactly "Success", null included, shows the toast; it is
			// posted to the main looper so it can be shown when this method runs on a worker
			// thread.
			if (!"Success".equals(result)) {
				new Handler(context.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "图片上传失败", Toast.LENGTH_LONG).show();
					}
				});
			}
		} finally {
			// Recycled after both the JPEG write and the Base64 encode have used it, and also when
			// either one throws.
			bitmap.recycle();
		}
	}
}
