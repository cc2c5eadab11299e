/*
 * Chooses the target page from activity.member at the time of the tap. LogoutConfirmListener nulls
 * member, so after logout the next tap opens LoginActivity.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

/**
 * 点击个人头像：未登录时打开登录页，已登录时打开修改资料和头像的页面。
 */
class PersonalHeadClickListener implements View.OnClickListener {

	final PersonalActivity activity;

	PersonalHeadClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.member == null) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			activity.startActivity(new Intent(activity, ChangeHeadActivity.class));
		}
	}
}
