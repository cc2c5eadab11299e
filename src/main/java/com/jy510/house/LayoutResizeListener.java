/*
 * Animates ivPicture's size by moving the given layout params from a start width and height to an
 * end width and height on each animator update.
 */
package com.jy510.house;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

// 尺寸动画更新监听器
class LayoutResizeListener implements ValueAnimator.AnimatorUpdateListener {
	
	private final ViewGroup.LayoutParams params;
	private final float endWidth;
	private final float endHeight;
	private final float startWidth;
	private final float startHeight;
	final HouseMarketDetailActivity activity;
	
	LayoutResizeListener(HouseMarketDetailActivity activity, ViewGroup.LayoutParams params, float startWidth, 
			float endWidth, float startHeight, float endHeight) {
		this.activity = activity;
		this.params = params;
		this.startWidth = startWidth;
		this.endWidth = endWidth;
		this.startHeight = startHeight;
		this.endHeight = endHeight;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		float value = (Float)animator.getAnimatedValue();
		// Uses start - (start - end) * value, so 0 gives the start size and 1 the end size; a
		// start of 1200, an end of 1080 and a value of 0.5 give 1140. The animator must supply
		// Float values or the cast fails.
		params.width = (int)(startWidth - (startWidth - endWidth) * value);
		params.height = (int)(startHeight - (startHeight - endHeight) * value);
		activity.ivPicture.setLayoutParams(params);
	}

}
