package com.jy510.house;

import android.os.Message;

import com.jy510.entity.PictureInfo;
import com.jy510.util.multiselect.MultiSelectState;

import java.io.IOException;

/**
 * Copies each newly selected image to the file name from buildImageFileName, then adds it to the grid. It
 * posts a refresh after every image.
 */
class CopyHouseTwoPhotoLoader implements Runnable {
    final CopyHouseBaseTwoActivity.PictureAdapter adapter;

    CopyHouseTwoPhotoLoader(CopyHouseBaseTwoActivity.PictureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        String temp;
        // MultiSelectState.selectedCount marks how many entries in selectedPaths have been processed; the loop
        // stops once all are done.
        while (MultiSelectState.selectedCount != MultiSelectState.selectedPaths
                .size()) {
            try {
                temp = adapter.activity.buildImageFileName(MultiSelectState.selectedCount);
                MultiSelectState.copyPicture(
                        MultiSelectState.selectedPaths
                                .get(MultiSelectState.selectedCount),
                        temp, adapter.activity);
                // After the copy, the entry points at the saved file, so later deletes act on the
                // copy.
                MultiSelectState.selectedPaths.set(MultiSelectState.selectedCount,
                        temp);
                // Advance only after a successful save, so count never runs past the saved
                // entries.
                MultiSelectState.selectedCount++;
                PictureInfo info = new PictureInfo();
                info.setDelete(true);
                info.setPath(temp);
                MultiSelectState.addToGrid(adapter.handler, adapter.pictures, info);
                Message msg = new Message();
                msg.what = 1;
                // The handler moves the refresh onto its own thread, because the adapter must not
                // be notified from this thread.
                adapter.handler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
                // A picture that cannot be saved leaves the selection, so the loop goes on.
                MultiSelectState.selectedPaths.remove(MultiSelectState.selectedCount);
            }
        }
        // A final refresh is sent even when there was nothing to load.
        Message msg = new Message();
        msg.what = 1;
        adapter.handler.sendMessage(msg);
    }
}
