/*
 * Applies download messages from UpdateService to its notification. Message 1 carries a percentage
 * in arg1 and redraws the progress bar, stopping the service at 100. Message 2 removes the
 * notification and starts the APK install.
 */
package com.jy510.service;

import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.jy510.house.R;

class UpdateHandler extends Handler {
	
	final UpdateService service;

	UpdateHandler(UpdateService peer) {
		// The no-argument Handler constructor binds to the creating thread's Looper, so this
		// handler must be built on a thread that has one.
		super();
		service = peer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 下载进度更新
			int rate = msg.arg1;
			if (rate < 100) {
				RemoteViews contentView = service.notification.contentView;
				contentView.setTextViewText(R.id.tv_progress, rate + "%");
				contentView.setProgressBar(R.id.progressbar, 100, rate, false);
			} else {
				service.stopSelf();// 停掉服务自身
			}
			service.notificationManager.notify(0, service.notification);
			break;
		case 2:
			// 下载完成，取消通知并安装
			service.notificationManager.cancel(0);
			service.installApk();
			break;
		default:
			break;
		}
	}
}
