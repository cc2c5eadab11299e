/*
 * Receives messages from the photo upload thread and redraws the picture grid on this handler's
 * own thread; only what 1 has an effect.
 */
package com.jy510.house;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final EditHouseBaseTwoActivity.PictureAdapter adapter;

    RefreshHandler(EditHouseBaseTwoActivity.PictureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 触发刷新
                adapter.activity.pictureAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
