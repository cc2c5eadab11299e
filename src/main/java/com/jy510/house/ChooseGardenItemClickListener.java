/*
 * Ends the garden chooser with a result. The tapped garden's fields go into an intent under the
 * keys xqid, xqjc, szqy, xq, xqz and quyu, the intent is set as RESULT_OK, and the activity
 * finishes so the caller receives them.
 */
package com.jy510.house;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jy510.entity.GardenInfo;

/**
 * 选中一个小区：把小区id、名称、所在区域、学校和区域带回发布页面（请求码3025），并关闭本页。
 */
class ChooseGardenItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseGardenActivity activity;

	ChooseGardenItemClickListener(ChooseGardenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 取适配器当前（可能已过滤）的列表中的一项
		GardenInfo garden = (GardenInfo) activity.adapter.getItem(position);
		Intent intent = new Intent();
		intent.putExtra("xqid", garden.getXqid());
		intent.putExtra("xqjc", garden.getXqjc());
		intent.putExtra("szqy", garden.getSzqy());
		intent.putExtra("xq", garden.getXq());
		intent.putExtra("xqz", garden.getXqz());
		intent.putExtra("quyu", garden.getQuyu());
		// The result is set before finish() so that it is delivered with the finishing activity.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
