/*
 * Builds the "more" screen: it shows the version name and total cache size, routes row taps to
 * other screens, asks before clearing the cache, and checks for updates. CheckUpdateTask downloads
 * an XML descriptor, parses it with parseUpdateInfo into the shared updataInfo field, and has
 * handleUpdateResult post a result code to updateHandler, while onPostExecute shows or hides the
 * update badge by comparing versions again. showUpdateDialog reads updataInfo, so it needs a fetch
 * to have set it first. Back needs two presses within 2 seconds and then kills the process.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jy510.entity.UpdataInfo;
import com.jy510.util.AppConstants;
import com.jy510.util.CacheUtil;
import com.jy510.util.CommonUtils;
import com.jy510.util.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 更多页面，包括意见反馈，清除缓存，检测更新，关于公司，检测电话等
 */
public class MoreActivity extends BaseActivity {
	TextView updateBadge;
	/**
	 * Codes sent as Message.what to updateHandler: 1 when the server version is newer, 0 when it
	 * is not, -1 on any failure.
	 */
	private final int resultNewVersion = 1;
	private final int resultLatest = 0;
	private final int resultError = -1;
	private final int resultUnknown = -2;
	String statusText = "";
	/**
	 * Written by the background fetch and read on the UI thread by showUpdateDialog; it stays null
	 * until a parse succeeds.
	 */
	UpdataInfo updataInfo;
	/**
	 * Starts at 0, so the first Back press always counts as more than 2 seconds since the previous
	 * one.
	 */
	private long lastBackPressTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		initBaseView(false);
		this.updateBadge = (TextView) findViewById(R.id.tv_update);
		
		updateCacheSize();
		
		TextView versionView = (TextView) findViewById(R.id.tv_version);
		versionView.setText("V" + CommonUtils.getVersionName(this));
	}
	
	// 更新缓存显示
	public void updateCacheSize() {
		try{
			// The shown size is the sum of the internal cache, the external cache and the temp
			// directory; any exception leaves the label as it was.
			long n = CacheUtil.getFolderSize(this.getCacheDir())
					+CacheUtil.getFolderSize(this.getExternalCacheDir());
			File file = new File(AppConstants.tempDir);
			n += CacheUtil.getFolderSize(file);
			TextView cacheView = (TextView) findViewById(R.id.tv_cache);
			cacheView.setText(CacheUtil.formatSize(n));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void onClick(View v) {
		// Repeated taps in quick succession are dropped, so a double tap opens one screen or
		// starts one update check.
		if(CommonUtils.isFastClick()) {
			return;
		}
		
		switch (v.getId()) {
		case R.id.layout_notification:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
			
		case R.id.layout_privacy:
			showClearCacheDialog();
			break;
		
		case R.id.layout_update:
			String url = "http://www.house.example/site/modules/webservice/xml/update.xml";
			new CheckUpdateTask().execute(url);
			break;
			
		case R.id.layout_about:
			Intent intent = new Intent(this, AboutActivity.class);
			// The three About rows open the same AboutActivity and differ only in the "option"
			// extra: 1, 2 or 3.
			intent.putExtra("option", 1);
			startActivity(intent);
			break;
			
		case R.id.layout_lianxifangshi:
			Intent intent2 = new Intent(this, AboutActivity.class);
			intent2.putExtra("option", 2);
			startActivity(intent2);
			break;
			
		case R.id.layout_zhongjie:
			Intent intent3 = new Intent(this, AboutActivity.class);
			intent3.putExtra("option", 3);
			startActivity(intent3);
			break;
		case R.id.layout_phone:
			Intent intent4 = new Intent(this, ToolPhoneActivity.class);
			startActivity(intent4);
			break;
		case R.id.layout_knowledge:
			startActivity(new Intent(this, ToolKnowledgeActivity.class));
			break;
		default:break;
		}
	}
	
	public void showClearCacheDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("确认清除缓存吗？");
		dialog.setTitle("提示");
		dialog.setPositiveButton("确定", new MoreClearCacheListener(this));
		dialog.setNegativeButton("取消", new MoreDismissListener(this));

		dialog.create().show();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			long current = System.currentTimeMillis();
			// Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
			// kills the process, while one at 12500 shows the toast again and stores 12500. Keys
			// other than Back go to super.
			if(current - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
				lastBackPressTime = current;
				return true;
			} else {
				android.os.Process.killProcess(android.os.Process.myPid());	
			}
		}
		return super.onKeyUp(keyCode, event);
	}
	
	
	class CheckUpdateTask extends AsyncTask<String, String, UpdataInfo> {
		private LoadingDialog progressDialog = null;

		@Override
		protected UpdataInfo doInBackground(String... params) {
			return fetchUpdateInfo(params);
		}

		@Override
		protected void onPostExecute(UpdataInfo result) {
			onUpdateChecked(result);
		}

		@Override
		protected void onPreExecute() {
			progressDialog = LoadingDialog.createDialog(MoreActivity.this);
			progressDialog.show();
		}

		/**
		 * onPostExecute runs on the UI thread, so the dialog and badge are only touched here.
		 */
		protected void onUpdateChecked(UpdataInfo info) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// A null result leaves the badge unchanged. After a failed fetch the field's earlier
			// value is returned, so a previous successful check can still decide the badge.
			if (info != null) {
				if (info.getVersion() <= CommonUtils.getVersionCode(MoreActivity.this)) {
					updateBadge.setVisibility(View.GONE);
				} else {
					updateBadge.setVisibility(View.VISIBLE);
				}
			}
		}
		
		protected UpdataInfo fetchUpdateInfo(String... params) {
			HttpURLConnection conn = null;
			InputStream is = null;
			try {
		    	URL url = new URL(params[0]);
				conn = (HttpURLConnection) url.openConnection();
				// Connecting gives up after 5000 ms; a timeout lands in the catch and reports -1.
				conn.setConnectTimeout(5000);
				is = conn.getInputStream();
		    	updataInfo = parseUpdateInfo(is);
		    	
		    	// Results are sent as messages instead of touching views, because this code runs
		    	// off the UI thread.
		    	handleUpdateResult(updataInfo);
			} catch (Exception e) {
				e.printStackTrace();
				Message msg = new Message();
				// Connection, parse and comparison failures all send the same -1 code.
				msg.what = resultError;
				updateHandler.sendMessage(msg);
			} finally {
				// The stream is closed and the connection released on both success and failure.
				CommonUtils.closeQuietly(is);
				if (conn != null) {
					conn.disconnect();
				}
			}
			
			return updataInfo;
		}
	}
	
	/**
	 * 解析升级文件
	 * @param is 网络的输入流
	 * @return 升级信息
	 * @throws XmlPullParserException
	 */
	public static UpdataInfo parseUpdateInfo(InputStream is) 
			throws XmlPullParserException, IOException {
	    XmlPullParser  xmlPullParser = Xml.newPullParser();
	    xmlPullParser.setInput(is,"utf-8");                    
	    // Only the version, url and description start tags are read, and other tags are skipped. A
	    // missing tag leaves that field at its UpdataInfo default.
	    int type = xmlPullParser.getEventType();
	    UpdataInfo info = new UpdataInfo();
	    while(type != XmlPullParser.END_DOCUMENT ){
	        switch (type) {
	            case XmlPullParser.START_TAG:
	                if("version".equals(xmlPullParser.getName())){
	                    // nextText consumes the element up to its end tag. A non-numeric version
	                    // throws NumberFormatException, which fetchUpdateInfo turns into -1.
	                    info.setVersion(Integer.parseInt(CommonUtils.trimTrailingZeros(xmlPullParser.nextText())));
	                }else if ("url".equals(xmlPullParser.getName())){
	                        info.setUrl(xmlPullParser.nextText());
	                }else if ("description".equals(xmlPullParser.getName())){
	                        info.setDescription(xmlPullParser.nextText());
	                }
	                break;
	            }
	            type = xmlPullParser.next();
	         }
	         return info;

	}
	
	public void handleUpdateResult(UpdataInfo updataInfo) {
		try {
			// A server version equal to the installed version code counts as up to date; only a
			// strictly greater one reports a new version.
			if(updataInfo.getVersion() <= CommonUtils.getVersionCode(this)){
				Message msg = new Message();
				msg.what = resultLatest;
				updateHandler.sendMessage(msg);         
			} else {
				Message msg = new Message();
				msg.what = resultNewVersion;
				updateHandler.sendMessage(msg);       
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = resultError;
			updateHandler.sendMessage(msg);
			e.printStackTrace();
		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler updateHandler = new MoreUpdateHandler(this);
	
	/**
	 * Reads updataInfo directly, so it fails unless a fetch has already stored a parsed result.
	 */
	protected void showUpdateDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(MoreActivity.this);
		builder.setTitle("版本升级");
		builder.setMessage(this.updataInfo.getDescription());
		builder.setPositiveButton("确定", new MoreUpdateConfirmListener(this));
		builder.setNegativeButton("取消", new MoreNoopListener(this));
		builder.create().show();
	}
}
