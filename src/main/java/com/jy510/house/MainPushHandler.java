/*
 * Handler that turns a pushed JSON message into navigation. For messages with what equal to 1, it
 * reads the string key and opens the matching detail screen (advert, new house, second-hand house,
 * rental or market info) with the extras that screen needs. Messages with other what values, and
 * keys that match no branch, open nothing.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 根据消息中的 key 打开对应的详情页
 */
class MainPushHandler extends Handler {
    final MainActivity activity;

    MainPushHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is treated as a push payload, and obj is turned into text with toString
        // before parsing.
        if (msg.what == 1) {
            String message = msg.obj.toString();
            try {
                JSONObject jsonobj = new JSONObject(message);
                // getString throws JSONException when key is absent, and the catch below handles
                // it, so a payload without key does nothing.
                String key = jsonobj.getString("key");

                if (key != null) {
                    if (key.equals("advert")) {// 跳转到广告
                        Intent notificationIntentAdvert = new Intent(
                                activity, AdvertDetailActivity.class);
                        notificationIntentAdvert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Title and link must both be present; if either is missing, getString
                        // throws before startActivity and no screen opens.
                        notificationIntentAdvert.putExtra("title", jsonobj.getString("title"));
                        notificationIntentAdvert.putExtra("link", jsonobj.getString("link"));
                        activity.startActivity(notificationIntentAdvert);
                    } else if (key.equals("newhouse")) {// 新房楼盘
                        Intent notificationIntent = new Intent(
                                activity, NewHouseDetailActivity.class);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Example: a payload with key newhouse and id 42 opens
                        // NewHouseDetailActivity with the extra id set to 42.
                        notificationIntent.putExtra("id", jsonobj.getString("id"));
                        activity.startActivity(notificationIntent);
                    } else if (key.equals("oldhouse")) {// 二手房帖子
                        Intent notificationIntentOldhouse = new Intent(
                                activity, OldHouseDetailActivity.class);
                        notificationIntentOldhouse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        notificationIntentOldhouse.putExtra("id", jsonobj.getString("id"));
                        activity.startActivity(notificationIntentOldhouse);
                    } else if (key.equals("renthouse")) {// 租房
                        Intent notificationIntentRenthouse = new Intent(
                                activity, RentHouseDetailActivity.class);
                        notificationIntentRenthouse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        notificationIntentRenthouse.putExtra("id", jsonobj.getString("id"));
                        activity.startActivity(notificationIntentRenthouse);
                    } else if (key.equals("housemarket")) {// 楼市信息
                        Intent notificationIntentHousemarket = new Intent(
                                activity, HouseMarketDetailActivity.class);
                        notificationIntentHousemarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        notificationIntentHousemarket.putExtra("id", jsonobj.getString("id"));
                        // Market info also needs lpsandid; if it is missing, the exception is
                        // caught and no screen opens.
                        notificationIntentHousemarket.putExtra("lpsandid", jsonobj.getString("lpsandid"));
                        activity.startActivity(notificationIntentHousemarket);
                    }
                }
            } catch (Exception e) {
                // All JSON errors end here: the stack trace is printed and the message is dropped.
                e.printStackTrace();
            }
        }
        // The base handler is still called for every message, including ones this class ignores.
        super.handleMessage(msg);
    }
}
