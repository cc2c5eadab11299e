package com.jy510.house;

import android.os.Message;

import com.jy510.entity.PictureInfo;
import com.jy510.util.multiselect.MultiSelectState;

import java.io.IOException;

class PictureCopyTwoTask implements Runnable {

	final SourceHouseLogoutBaseTwoActivity.PictureAdapter adapter;

	PictureCopyTwoTask(SourceHouseLogoutBaseTwoActivity.PictureAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {

		// Each successful copy advances MultiSelectState.selectedCount and a failed one leaves
		// selectedPaths, so the loop ends once the count reaches selectedPaths.size().
		while (MultiSelectState.selectedCount != MultiSelectState.selectedPaths.size()) {
			try {
				String imageFileName = adapter.owner.buildImageFileName(MultiSelectState.selectedCount);
				MultiSelectState.copyPicture(MultiSelectState.selectedPaths.get(MultiSelectState.selectedCount), imageFileName,
						adapter.owner);
				// The selected path is replaced by the copied file name, so later reads of selectedPaths
				// see the copy.
				MultiSelectState.selectedPaths.set(MultiSelectState.selectedCount, imageFileName);
				MultiSelectState.selectedCount++;
				PictureInfo p = new PictureInfo();
				p.setDelete(true);
				p.setPath(imageFileName);
				MultiSelectState.addToGrid(adapter.handler, adapter.pictures, p);

				Message msg = new Message();
				msg.what = 1;
				// 发送消息
				adapter.handler.sendMessage(msg);
			} catch (IOException e) {
				e.printStackTrace();
				MultiSelectState.selectedPaths.remove(MultiSelectState.selectedCount);
			}
		}
		// A final refresh is sent even when nothing was copied.
		Message msg = new Message();
		msg.what = 1;
		// 发送消息
		adapter.handler.sendMessage(msg);

	}

}
