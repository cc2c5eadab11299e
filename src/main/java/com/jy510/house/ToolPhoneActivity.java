/*
 * Shows content text and an item list for five tabs, loading each from ToolService.getToolPhone
 * with the tab index 0 to 4 as the type id. onCreate highlights the first button and loads tab 0.
 * Each tab click records the previous index, highlights the clicked button, slides the cursor from
 * the old tab's fifth of the screen width to the new one, and starts a fresh PhoneInfoTask.
 */
package com.jy510.house;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jy510.adapter.ToolPhoneAdapter;
import com.jy510.entity.ToolPhoneInfo;
import com.jy510.entity.ToolPhoneItemInfo;
import com.jy510.service.ToolService;
import com.jy510.util.LoadingDialog;
import com.jy510.view.CustomListView;

import java.util.ArrayList;

public class ToolPhoneActivity extends BaseActivity {

	private TextView contentView;
	private CustomListView listView;
	private ToolPhoneAdapter adapter;
	private ArrayList<ToolPhoneItemInfo> items;

	/**
	 * Tab buttons in index order 0 to 4, matching the values onTabClick assigns.
	 */
	private Button cqdjTab, zfdkTab, sfzxTab, zfzxTab, qtzxTab;
	private View cursor;
	private int currentTab = 0;
	/**
	 * Tab shown before the latest click; the cursor animation starts from it.
	 */
	private int previousTab = 0;
	/**
	 * Display width in pixels; each tab position and the cursor width are a fifth of it.
	 */
	private int screenWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tool_phone);

		contentView = (TextView) findViewById(R.id.tv_content);

		cqdjTab = (Button) findViewById(R.id.tab_cqdj);
		zfdkTab = (Button) findViewById(R.id.tab_zfdk);
		sfzxTab = (Button) findViewById(R.id.tab_sfzx);
		zfzxTab = (Button) findViewById(R.id.tab_zfzx);
		qtzxTab = (Button) findViewById(R.id.tab_qtzx);

		cqdjTab.setTextColor(Color.parseColor("#ff19acca"));

		cursor = findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// 设置表头游标的LayoutParams
		LinearLayout.LayoutParams cursorLp = new LinearLayout.LayoutParams(
				screenWidth / 5, 5, 17);
		// The cursor is a fifth of the width, 5 px tall, with weight 17; e.g. a 1080 px screen
		// gives 216 px.
		cursor.setLayoutParams(cursorLp);

		items = new ArrayList<ToolPhoneItemInfo>();
		listView = (CustomListView) findViewById(R.id.listview);
		adapter = new ToolPhoneAdapter(this, items);
		listView.setAdapter(adapter);

		// Starts on tab 0, matching the highlight set above.
		new PhoneInfoTask().execute(currentTab + "");

	}

	public void onTabClick(View view) {

		// Must be captured before currentTab changes, because the animation needs both values.
		previousTab = currentTab;

		// All five buttons are reset before the clicked one is highlighted, so only one stays
		// highlighted.
		cqdjTab.setTextColor(Color.parseColor("#ff333333"));
		zfdkTab.setTextColor(Color.parseColor("#ff333333"));
		sfzxTab.setTextColor(Color.parseColor("#ff333333"));
		zfzxTab.setTextColor(Color.parseColor("#ff333333"));
		qtzxTab.setTextColor(Color.parseColor("#ff333333"));

		switch (view.getId()) {
		case R.id.tab_cqdj:
			currentTab = 0;
			cqdjTab.setTextColor(Color.parseColor("#ff19acca"));
			break;
		case R.id.tab_zfdk:
			currentTab = 1;
			zfdkTab.setTextColor(Color.parseColor("#ff19acca"));
			break;
		case R.id.tab_sfzx:
			currentTab = 2;
			sfzxTab.setTextColor(Color.parseColor("#ff19acca"));
			break;
		case R.id.tab_zfzx:
			currentTab = 3;
			zfzxTab.setTextColor(Color.parseColor("#ff19acca"));
			break;
		case R.id.tab_qtzx:
			currentTab = 4;
			qtzxTab.setTextColor(Color.parseColor("#ff19acca"));
			break;

		// An unknown id keeps currentTab, so the cursor does not move and the same tab reloads.
		default:
			break;
		}

		// 游标从上一个标签的位置（1/5 屏幕宽度 * 序号）移动到当前标签的位置
		Animation animation = new TranslateAnimation(
				(screenWidth * previousTab) / 5,
				(screenWidth * currentTab) / 5, 0f, 0f);
		// Example on a 1080 px screen: going from tab 1 to tab 3 slides from x 216 to x 648, and
		// the cursor stays there until the next click.
		animation.setFillAfter(true);// true:停在动画结束位置
		animation.setFillBefore(false);
		animation.setDuration(300);// 动画持续时间
		cursor.startAnimation(animation);// 开始动画

		// Every click reloads, including a click on the already selected tab.
		new PhoneInfoTask().execute(currentTab + "");
	}

	class PhoneInfoTask extends AsyncTask<Object, Void, ToolPhoneInfo> {
		private LoadingDialog loadingDialog = null;

		@Override
		protected void onPreExecute() {
			// Each load shows a blocking dialog.
			loadingDialog = LoadingDialog.createDialog(ToolPhoneActivity.this);
			loadingDialog.show();
		}

		@Override
		protected ToolPhoneInfo doInBackground(Object... args) {
			String typeId = (String) args[0];
			return fetchInfo(typeId);
		}

		protected ToolPhoneInfo fetchInfo(String typeId) {
			return ToolService.getToolPhone(typeId);
		}

		protected void showInfo(ToolPhoneInfo info) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			// Items are cleared first, so a failed load shows an empty list while contentView
			// keeps its earlier text.
			items.clear();
			if (info != null) {
				contentView.setText(info.getContent());
				items.addAll(info.getList());
			}
			adapter.notifyDataSetChanged();
		}

		@Override
		protected void onPostExecute(ToolPhoneInfo result) {
			showInfo(result);
		}
	}

}
