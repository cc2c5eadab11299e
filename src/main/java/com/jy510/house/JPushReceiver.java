/*
 * Handles broadcasts from the JPush push library: it logs each action with a dump of its extras
 * and, when a notification is tapped, opens a screen chosen from the notification's JSON extra.
 * onReceive dispatches on the intent action, and describeExtras builds the log text by reading
 * each extra with the getter that matches its type. The tap path depends on the static
 * BaseApplication.mainActivity, which MainActivity sets in onCreate. While it is null, the raw
 * JSON is handed to MainActivity as its "message" extra; otherwise this receiver parses the JSON
 * and starts the detail screen itself.
 */
package com.jy510.house;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class JPushReceiver extends BroadcastReceiver {

	private static final String TAG = "JPush";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Bundle bundle = intent.getExtras();
		// The extras dump is built before any branch, so describeExtras runs on every broadcast,
		// including actions that only reach the final else.
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + JPushReceiver.describeExtras(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG, "用户注册成功");

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			//接收到通知后调用
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			// getInt yields 0 when the notification id extra is absent.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			//点击通知栏后调用，根据消息内容确定要打开的页面
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			// Null means MainActivity has not been created in this process, so the JSON is
			// forwarded to it instead of opening a detail screen directly.
			if (BaseApplication.mainActivity == null) {
				//主界面尚未启动时，交给 MainActivity 处理消息
				Intent newIntent = new Intent(context, MainActivity.class);
				newIntent.putExtra("message", bundle.getString(JPushInterface.EXTRA_EXTRA));
				// NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP
				// removes any activities above an existing MainActivity in its task.
				newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(newIntent);
			} else {
				String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
				//解析json内容，根据 key 打开对应的页面
				try {
					// Example: {"key":"newhouse","id":"12"} opens NewHouseDetailActivity with
					// extra id "12"; a key that matches no branch starts nothing.
					JSONObject jsonMessage = new JSONObject(message);
					// A missing "key", or a null or non-JSON message, throws here and ends in the
					// catch below with only a stack trace.
					String key = jsonMessage.getString("key");
					if (key == null) {
						return;
					}
					if (key.equals("advert")) {
						//广告
						Intent newIntent = new Intent(context, AdvertDetailActivity.class);
						// Each branch sets NEW_TASK for the same reason as the MainActivity start
						// above.
						newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						String title = jsonMessage.getString("title");
						String link = jsonMessage.getString("link");
						newIntent.putExtra("title", title);
						newIntent.putExtra("link", link);
						context.startActivity(newIntent);
					} else if (key.equals("newhouse")) {
						//新房
						Intent newIntent = new Intent(context, NewHouseDetailActivity.class);
						newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						String id = jsonMessage.getString("id");
						newIntent.putExtra("id", id);
						context.startActivity(newIntent);
					} else if (key.equals("oldhouse")) {
						//二手房
						Intent newIntent = new Intent(context, OldHouseDetailActivity.class);
						newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						String id = jsonMessage.getString("id");
						newIntent.putExtra("id", id);
						context.startActivity(newIntent);
					} else if (key.equals("renthouse")) {
						//出租房
						Intent newIntent = new Intent(context, RentHouseDetailActivity.class);
						newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						String id = jsonMessage.getString("id");
						newIntent.putExtra("id", id);
						context.startActivity(newIntent);
					} else if (key.equals("housemarket")) {
						Intent newIntent = new Intent(context, HouseMarketDetailActivity.class);
						newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						String id = jsonMessage.getString("id");
						// The housemarket branch needs both id and lpsandid; if either is missing,
						// getString throws before startActivity and nothing opens.
						String lpsandid = jsonMessage.getString("lpsandid");
						newIntent.putExtra("id", id);
						newIntent.putExtra("lpsandid", lpsandid);
						context.startActivity(newIntent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the broadcast carries no connection state.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	// 打印所有的 intent extra 数据
	private static String describeExtras(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Each key is read with the getter for the type stored under it: the notification id as
		// int, connection state as boolean, the JSON extra expanded to one line per field, and
		// anything else as a string.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else if(key.equals(JPushInterface.EXTRA_EXTRA)){
				// An empty extra is only logged on its own and adds no line to the dump.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys(); 
					while (it.hasNext()) {
						String myKey = it.next().toString();
						// Example: an extra of {"key":"advert","title":"T"} adds two lines, each
						// labelled with the bundle key and holding one JSON field, such as [key -
						// advert].
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");  
					}
					
				} catch (JSONException e) {
					// Lines already appended for this extra stay in the dump when parsing fails.
					Log.e(TAG, "Get message extra JSON error!");
				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
