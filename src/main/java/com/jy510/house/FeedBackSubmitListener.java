/*
 * Submits the feedback form: after validation it packs the trimmed fields into a FeedBackInfo and
 * hands its JSON to a background task.
 */
package com.jy510.house;

import android.view.View;

import com.google.gson.Gson;
import com.jy510.entity.FeedBackInfo;
import com.jy510.util.CommonUtils;

/**
 * 意见反馈提交事件监听
 *
 */
class FeedBackSubmitListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If validateForm returns false, nothing is sent.
        if (!activity.validateForm())
            return;
        FeedBackInfo info = new FeedBackInfo();
        info.setContact(activity.contactEdit.getText().toString().trim());
        info.setContent(activity.contentEdit.getText().toString().trim());
        // The device's local IP address is sent along with the feedback.
        info.setIp(CommonUtils.getLocalIpAddress());
        activity.new SubmitFeedbackTask().execute(new Gson().toJson(info));
    }
}
