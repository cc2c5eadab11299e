/*
 * Refreshes the picture grid when a message with what 1 arrives, as CopyHouseTwoPhotoLoader posts
 * it; messages with other codes only reach the base Handler.
 */
package com.jy510.house;

import android.os.Handler;
import android.os.Message;

class CopyHouseTwoMessageHandler extends Handler {
    final CopyHouseBaseTwoActivity.PictureAdapter owner;

    CopyHouseTwoMessageHandler(CopyHouseBaseTwoActivity.PictureAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.activity.pictureAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
