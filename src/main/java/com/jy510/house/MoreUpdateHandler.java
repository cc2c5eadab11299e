/*
 * Handler for update-check results on the More screen: it maps each result code to a toast or,
 * when a newer version exists, to the update prompt.
 */
package com.jy510.house;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MoreUpdateHandler extends Handler {
    final MoreActivity activity;

    MoreUpdateHandler(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes: -1 means the update info could not be fetched, 0 already up to date, 1 new
        // version found, -2 download failed; any other value is ignored.
        switch (msg.what) {
            case -1:
                Toast.makeText(activity.getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_LONG)
                        .show();
                break;
            case 0:
                Toast.makeText(activity.getApplicationContext(), "已经是最新版本", Toast.LENGTH_LONG).show();
                break;
            case 1:
                // 发现新版本，提示用户更新
                activity.showUpdateDialog();
                break;
            case -2:
                Toast.makeText(activity.getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
