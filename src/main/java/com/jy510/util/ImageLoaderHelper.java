/*
 * Configures the Universal Image Loader library. It builds display options that scale images
 * exactly, cache them in memory and on disk and decode them as RGB_565, and a global setup that
 * must run once before the loader displays any images.
 */
package com.jy510.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.jy510.house.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderHelper {

	public static DisplayImageOptions createDisplayOptions(boolean hasStub) {
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		options.imageScaleType(ImageScaleType.EXACTLY);
		if (hasStub) {
			// The same no_image drawable serves as the placeholder while loading, for an empty URI
			// and for a failed load.
			options.showStubImage(R.drawable.no_image);
			options.showImageForEmptyUri(R.drawable.no_image);
			options.showImageOnFail(R.drawable.no_image);
		}
		options.cacheInMemory(true);
		options.cacheOnDisc(true);
		// RGB_565 stores two bytes per pixel instead of four, halving decoded bitmap memory at the
		// cost of alpha.
		options.bitmapConfig(Bitmap.Config.RGB_565);
		return options.build();
	}
	
	/**
	 * 初始化ImageLoader配置，使用默认的{@link DisplayImageOptions}，以及参数{@code cacheFolderName}(缓存文件夹名称)。
	 */
	public static void initImageLoader(Context context,String cacheFolderName) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, cacheFolderName);
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPoolSize(3);
		config.threadPriority(Thread.NORM_PRIORITY);
		config.memoryCache(new WeakMemoryCache());
		// Images held in memory are limited to 480 by 800 pixels, and only one size per image is
		// kept.
		config.memoryCacheExtraOptions(480, 800);
		config.denyCacheImageMultipleSizesInMemory();
		config.discCache(new UnlimitedDiscCache(cacheDir));
		config.discCacheFileNameGenerator(new HashCodeFileNameGenerator());
		// Connect timeout is 10 seconds and read timeout is 60 seconds.
		config.imageDownloader(new BaseImageDownloader(context, 10*1000, 60*1000));
		config.defaultDisplayImageOptions(createDisplayOptions(true));
		ImageLoader.getInstance().init(config.build());
	}
}
