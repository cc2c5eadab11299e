/*
 * Downloads an app update package in the background and offers it for installation. onCreate acts
 * only when external storage is mounted: it registers a receiver for the notification's cancel
 * button, posts a custom notification with id 0 and starts a worker thread running downloadApk.
 * The worker streams the file from the URL stored in shared preferences into saveDir, reporting
 * progress through progressHandler as message 1 and completion as message 2. The cancelled flag,
 * set by the receiver or at end of stream, stops the loop. installApk checks the package name and
 * signatures against the running app before handing the file to the system installer.
 */
package com.jy510.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.jy510.house.LoadingActivity;
import com.jy510.house.R;
import com.jy510.util.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

/**
 * 后台异步更新版本
 * 
 */
public class UpdateService extends Service {

	/**
	 * Set in showDownloadNotification; CancelReceiver later uses it to remove notification id 0.
	 */
	NotificationManager notificationManager;
	Notification notification;

	/**
	 * Written by CancelReceiver on the main thread and by the download loop at end of stream; the
	 * loop reads it as its stop condition.
	 */
	private boolean cancelled = false;
	/**
	 * The last percent sent to the handler, so at most one progress message goes out per whole
	 * percent.
	 */
	private int lastProgress = 0;
	/**
	 * Set only when storage is mounted; installApk rebuilds the file path from saveDir and
	 * fileName.
	 */
	private String saveDir;
	private String fileName;

	/**
	 * The download thread sends it message 1, with arg1 as the percent, and message 2 at end of
	 * stream.
	 */
	Handler progressHandler = new UpdateHandler(this);

	@Override
	public IBinder onBind(Intent arg0) {
		// Returns no binder, so the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Without mounted storage, nothing is registered or downloaded and only a toast is shown.
		// With storage, the receiver is registered before the thread starts, so a cancel tap
		// during the download is caught.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			saveDir = AppConstants.tempDir + "update";
			fileName = "HomeApp.apk";

			// 注册广播
			registerCancelReceiver();
			// 显示下载通知
			showDownloadNotification();
			// 启动新线程下载软件
			new Thread(new DownloadRunnable()).start();
		} else {
			Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
		}

	}

	class DownloadRunnable implements Runnable {
		public void run() {
			downloadApk();
		}
	}

	private void showDownloadNotification() {
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		notification = new Notification(R.drawable.ic_launcher, "开始下载", when);
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notify_update_layout);
		contentView.setTextViewText(R.id.name, "示例家园正在下载中");
		// 指定个性化视图
		Intent intent = new Intent("canceled");
		// The cancel button broadcasts with both its action and its extra set to "canceled". The
		// filter in registerCancelReceiver matches the action and CancelReceiver checks the extra,
		// so all three must stay in step.
		intent.putExtra("canceled", "canceled");
		PendingIntent pendIntent = PendingIntent.getBroadcast(this, 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		contentView.setOnClickPendingIntent(R.id.cancle, pendIntent);
		notification.contentView = contentView;
		// Tapping the notification body opens LoadingActivity.
		Intent i = new Intent(this, LoadingActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, i,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		// Id 0 must match the id that CancelReceiver cancels.
		notificationManager.notify(0, notification); // 发送通知

	}

	public void registerCancelReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("canceled");
		CancelReceiver receiver = new CancelReceiver();
		registerReceiver(receiver, filter);
	}

	// 取消更新
	class CancelReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String str = intent.getStringExtra("canceled");
			// Setting cancelled ends the download loop at its next check, and stopSelf ends the
			// service.
			if ("canceled".equals(str)) {
				cancelled = true;
				notificationManager.cancel(0);
				stopSelf();
			}

		}

	}

	/**
	 * 下载最新版本的APK文件
	 */
	private void downloadApk() {
		// Runs on the worker thread. It reads 1024-byte chunks and writes each to the APK file
		// until end of stream or cancellation. A MalformedURLException or IOException is only
		// logged, so no error reaches the UI.
		try {
			
			SharedPreferences settings = getSharedPreferences(
					"JH_JY510", Context.MODE_PRIVATE);
			// Reads the download address from the JH_JY510 preferences under UPDATE_URL. An
			// invalid stored value ends in the MalformedURLException branch, and no file is
			// written.
			String url = settings.getString("UPDATE_URL", "");
			URL apkUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) apkUrl
					.openConnection();
			int contentLength = conn.getContentLength();

			File dir = new File(saveDir);
			if (!dir.exists()) {
				// mkdirs also creates any missing parent folders of the save directory.
				dir.mkdirs();
			}

			File apkFile = new File(saveDir, fileName);
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(apkFile);
			int count = 0;
			byte buff[] = new byte[1024];
			int readed;
			do {
				readed = is.read(buff);
				count += readed;
				// The percent is computed in float from bytes so far over the total length. For
				// example, 500000 of 2000000 bytes gives 0.25 * 100 = 25.
				int progress = (int) (((float) count / contentLength) * 100); // 每1%更新一次
				
				// Sends only when the percent has risen by at least one since the last message.
				if (progress >= lastProgress + 1) {
					lastProgress = progress;
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = progress;
					progressHandler.sendMessage(msg);
				}
				// Checked after the progress update but before the write, because a zero or
				// negative read means end of stream and has nothing to write.
				if (readed <= 0) {
					// 下载完成通知安装
					progressHandler.sendEmptyMessage(2);
					cancelled = true;
					break;
				}
				fos.write(buff, 0, readed);
			} while (!cancelled);
			is.close();
			fos.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.toString();
			e.printStackTrace();
		}
	}

	/**
	 * 安装最新版本的APK文件
	 */
	final void installApk() {
		File apkfile = new File(saveDir, fileName);
		if (!apkfile.exists()) {
			return;
		}
		if (!hasMatchingSignature(apkfile)) {
			apkfile.delete();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String str = "file://" + apkfile.toString();
		intent.setDataAndType(Uri.parse(str), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 校验下载的APK与当前应用的包名和签名是否一致
	 */
	private boolean hasMatchingSignature(File apkfile) {
		// Returns true only when the archive parses, has at least one signature, names this app's
		// package, and its signature array equals the installed app's array element by element in
		// the same order.
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getPath(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
}
