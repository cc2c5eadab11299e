/*
 * Exposes one static map shared by all code, null until something assigns it.
 */
package com.jy510.entity;

import android.app.Application;

import java.util.Map;

public class TimeButtonInfo extends Application{
	public static Map<String, Long> map;		// 存放正在倒计时的按钮信息
}
