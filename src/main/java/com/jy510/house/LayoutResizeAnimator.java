/*
 * Update listener for a ValueAnimator whose animated value is a Float fraction. On every frame it
 * writes the interpolated width and height into the given params of the OldHouseDetailActivity
 * pictureImage and applies them again.
 */
package com.jy510.house;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * 动画每一帧按进度（0到1）在起止尺寸之间线性设置图片的宽高
 */
class LayoutResizeAnimator implements ValueAnimator.AnimatorUpdateListener {

	final OldHouseDetailActivity activity;
	private final ViewGroup.LayoutParams params;

	private final float srcWidth;
	private final float tarWidth;
	private final float srcHeight;
	private final float tarHeight;

	LayoutResizeAnimator(OldHouseDetailActivity activity,
			ViewGroup.LayoutParams params, float srcWidth, float tarWidth,
			float srcHeight, float tarHeight) {
		this.activity = activity;
		this.params = params;
		this.srcWidth = srcWidth;
		this.tarWidth = tarWidth;
		this.srcHeight = srcHeight;
		this.tarHeight = tarHeight;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The animator must produce Float values, or this cast throws. Example: going from
		// 1200×675 to 1080×607 at fraction 0.5 gives a width of 1140 and a height of 641.
		float fraction = (Float) valueAnimator.getAnimatedValue();
		params.width = (int) (srcWidth - fraction * (srcWidth - tarWidth));
		params.height = (int) (srcHeight - fraction * (srcHeight - tarHeight));
		activity.pictureImage.setLayoutParams(params);
	}
}
