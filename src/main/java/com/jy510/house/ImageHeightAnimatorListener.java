/*
 * Animator update listener that resizes pictureView by interpolating linearly between the given
 * start and end width and height.
 */
package com.jy510.house;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ImageHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	final RentHouseDetailActivity activity;
	private final ViewGroup.LayoutParams params;

	private final float startWidth;
	private final float endWidth;
	private final float startHeight;
	private final float endHeight;

	ImageHeightAnimatorListener(RentHouseDetailActivity activity,
			ViewGroup.LayoutParams params, float widthFrom, float widthTo,
			float heightFrom, float heightTo) {

		this.activity = activity;
		this.params = params;
		startWidth = widthFrom;
		endWidth = widthTo;
		startHeight = heightFrom;
		endHeight = heightTo;

	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {


		// The animated value is used as the interpolation fraction: at 0 the size is the start
		// values, and at 1 it is the end values.
		float fractionAnimated = (Float) valueAnimator.getAnimatedValue();

		// Example: a start width of 1200, an end width of 1080 and a fraction of 0.5 give 1200 -
		// 0.5 * 120 = 1140. The int cast truncates toward zero.
		int widthToSet = (int) (startWidth - (fractionAnimated * (startWidth - endWidth)));
		int heightToSet = (int) (startHeight - (fractionAnimated * (startHeight - endHeight)));

		params.width = widthToSet;
		params.height = heightToSet;
		// The shared params object is changed in place, then set again so the view applies the new
		// size.
		activity.pictureView.setLayoutParams(params);

	}
}
