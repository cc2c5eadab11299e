package com.jy510.house;

import android.os.Message;

import com.jy510.entity.PictureInfo;
import com.jy510.util.multiselect.MultiSelectState;

import java.io.IOException;

/**
 * Walks selectedPaths from selectedCount to the end. Grid updates go through adapter.handler
 * rather than being made here.
 */
class PictureUploadTask implements Runnable {

    final EditHouseBaseTwoActivity.PictureAdapter adapter;

    PictureUploadTask(EditHouseBaseTwoActivity.PictureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // 从所有要上传的图片中循环上传
        while (MultiSelectState.selectedCount != MultiSelectState.selectedPaths.size()) {
            try {
                String targetPath = adapter.activity.buildPhotoFileName(MultiSelectState.selectedCount);

                // selectedCount is both the loop cursor and the list index; it advances only
                // after the cache copy succeeds.
                MultiSelectState.copyPicture(MultiSelectState.selectedPaths.get(MultiSelectState.selectedCount), targetPath,
                        adapter.activity);

                // 每缓存完一个文件就把已选路径改为缓存路径
                MultiSelectState.selectedPaths.set(MultiSelectState.selectedCount, targetPath);
                // 完成后计数加一
                MultiSelectState.selectedCount++;

                // 添加缩略图
                PictureInfo picture = new PictureInfo();
                // true marks a real photo; false marks the add placeholder.
                picture.setDelete(true);
                picture.setPath(targetPath);
                MultiSelectState.addToGrid(adapter.handler, adapter.pictures, picture);

                Message message = new Message();
                message.what = 1;
                adapter.handler.sendMessage(message);
            } catch (IOException e) {
                // The count does not advance here; the failed path is dropped from the selection
                // so the next pass moves on to the following picture.
                e.printStackTrace();
                MultiSelectState.selectedPaths.remove(MultiSelectState.selectedCount);
            }
        }
        // A final refresh is sent after the loop, even when nothing needed uploading.
        Message message = new Message();
        message.what = 1;
        adapter.handler.sendMessage(message);
    }
}
