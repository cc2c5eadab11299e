/*
 * Setup run once per app start: initializes the image loader with its cache folder and starts the
 * push SDK.
 */
package com.jy510.house;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.jy510.util.ImageLoaderHelper;

/**
 * 应用：初始化图片加载和推送
 */
public class BaseApplication extends Application {

	/** 正在运行的主页面，没有时为null(推送据此决定先打开主页面) */
	public static MainActivity mainActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		// The relative folder "houseportal/cache" sits under the same houseportal folder that
		// AdvertActivity reads its image from.
		ImageLoaderHelper.initImageLoader(this, "houseportal/cache");
		JPushInterface.init(this);
	}
}
