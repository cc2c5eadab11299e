/*
 * Click handler that dials one row's number. It builds a tel: URI from the row's phone and
 * launches it with the action that CommonUtils.callAction picks for the parent view's context.
 */
package com.jy510.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.jy510.entity.ToolPhoneItemInfo;
import com.jy510.util.CommonUtils;

/**
 * 便民电话：点一行即拨打该行的号码
 */
class ToolPhoneCallListener implements View.OnClickListener {

	/**
	 * Used only for its Context, both to pick the call action and to start the activity.
	 */
	private final ViewGroup parent;
	private final ToolPhoneItemInfo info;

	ToolPhoneCallListener(ViewGroup parent, ToolPhoneItemInfo info) {
		this.parent = parent;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// 有 CALL_PHONE 权限时直接拨号，否则打开拨号盘
		Intent intent = new Intent(CommonUtils.callAction(parent.getContext()), Uri.parse("tel:" + info.getPhone()));
		parent.getContext().startActivity(intent);
	}
}
