/*
 * Dialog confirm handler that empties the cache under AppConstants.tempDir, refreshes the size the
 * activity shows, then shows a success toast.
 */
package com.jy510.house;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jy510.util.AppConstants;
import com.jy510.util.CacheUtil;

class MoreClearCacheListener implements android.content.DialogInterface.OnClickListener {
    final MoreActivity activity;

    MoreClearCacheListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 清除缓存
        CacheUtil.clearCache(activity, AppConstants.tempDir);
        // This runs after the clear, so the displayed size reflects the emptied cache.
        activity.updateCacheSize();
        Toast.makeText(activity, "成功清除缓存", Toast.LENGTH_LONG).show();
    }
}
