/*
 * Opens the listing's photos in a full-screen pager starting at the first image, or shows a toast
 * when the listing has none.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class HouseImageClickListener implements View.OnClickListener {

    final HouseDetailActivity activity;

    HouseImageClickListener(HouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.detailInfo.getTp() != null
                    && activity.detailInfo.getTp().length() > 0) {
                String tp = activity.detailInfo.getTp();
                // 将相对路径补全为完整的图片url
                String[] imgs = tp.split("\\|");
                for (int j = 0; j < imgs.length; j++) {
                    imgs[j] = "http://www.house-portal.example" + imgs[j];
                }

                Intent intent = new Intent(activity,
                        ImagePagerActivity.class);
                intent.putExtra("image_urls", imgs);
                intent.putExtra("image_index", 0);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "暂无图片", Toast.LENGTH_LONG)
                        .show();
            }
        } catch (Exception e) {
            // Any exception ends the click silently, with neither a pager nor a toast.
            return;
        }
    }
}
