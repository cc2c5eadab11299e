/*
 * Handler tied to the picture adapter. A message with what == 1 makes the owning activity's
 * pictureAdapter redraw its data; any other what is ignored.
 */
package com.jy510.house;

import android.os.Handler;
import android.os.Message;

class PictureAdapterRefreshHandler extends Handler{
    final SourceHouseBaseTwoActivity.PictureAdapter parent;
    PictureAdapterRefreshHandler(SourceHouseBaseTwoActivity.PictureAdapter parent) {
        this.parent=parent;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                    parent.owner.pictureAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
        // The base Handler's handleMessage is still called after the switch for every message.
        super.handleMessage(msg);
    }
}
