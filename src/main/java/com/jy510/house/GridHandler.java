/*
 * Shows a toast on the handler's thread when ImageGridActivity sends message 0. Any other message
 * code is ignored.
 */
package com.jy510.house;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jy510.util.multiselect.MultiSelectState;

/**
 * 图片网格达到可选上限时（消息0）提示还能选几张。
 */
class GridHandler extends Handler {

	final ImageGridActivity activity;

	GridHandler(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Example: if MAX_COUNT is 9 and 3 paths are already selected, the toast reads 最多选择6张图片.
		case 0:
			// 已有的图片也算在上限内
			Toast.makeText(activity, "最多选择" + (MultiSelectState.MAX_COUNT - MultiSelectState.selectedPaths.size())
					+ "张图片", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
