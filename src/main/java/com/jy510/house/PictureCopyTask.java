package com.jy510.house;

import android.os.Message;

import com.jy510.entity.PictureInfo;
import com.jy510.util.multiselect.MultiSelectState;

import java.io.IOException;

class PictureCopyTask implements Runnable {

	final SourceHouseBaseTwoActivity.PictureAdapter activity;

	PictureCopyTask(SourceHouseBaseTwoActivity.PictureAdapter parent) {
		this.activity = parent;
	}

	@Override
	public void run() {

		// Each successful copy advances MultiSelectState.selectedCount and a failed one leaves
		// selectedPaths, so the loop ends once the count reaches selectedPaths.size().
		while (MultiSelectState.selectedCount != MultiSelectState.selectedPaths.size()) {
			try {
				String imageFileName = activity.owner.buildPhotoFileName(MultiSelectState.selectedCount);
				MultiSelectState.copyPicture(MultiSelectState.selectedPaths.get(MultiSelectState.selectedCount), imageFileName,
						activity.owner);
				// The selected path is replaced by the copied file name, so later reads of selectedPaths
				// see the copy.
				MultiSelectState.selectedPaths.set(MultiSelectState.selectedCount, imageFileName);
				MultiSelectState.selectedCount++;
				final PictureInfo p = new PictureInfo();
				p.setDelete(true);
				p.setPath(imageFileName);
				activity.handler.post(new Runnable() {
					@Override
					public void run() {
						// Newest picture goes first; the list is capped at 10 by dropping the last entry.
						activity.items.add(0, p);
						if (activity.items.size() > 10) {
							activity.items.remove(activity.items.size() - 1);
						}
					}
				});

				Message msg = new Message();
				msg.what = 1;
				// 发送消息
				activity.handler.sendMessage(msg);
			} catch (IOException e) {
				e.printStackTrace();
				MultiSelectState.selectedPaths.remove(MultiSelectState.selectedCount);
			}
		}
		// A final refresh is sent even when nothing was copied.
		Message msg = new Message();
		msg.what = 1;
		// 发送消息
		activity.handler.sendMessage(msg);

	}

}
