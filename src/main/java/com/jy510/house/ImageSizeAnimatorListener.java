/*
 * Animates the header picture between two sizes. On each frame, the animated fraction interpolates
 * width and height linearly and writes them back through the shared LayoutParams.
 */
package com.jy510.house;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ImageSizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	final NewHouseDetailActivity activity;
	
	private final ViewGroup.LayoutParams params;
	private final float startWidth;
	private final float endWidth;
	private final float startHeight;
	private final float endHeight;
	
	ImageSizeAnimatorListener(NewHouseDetailActivity activity, ViewGroup.LayoutParams params, float startWidth, float endWidth, float startHeight, float endHeight) {
		this.activity = activity;
		this.params = params;
		this.startWidth = startWidth;
		this.endWidth = endWidth;
		this.startHeight = startHeight;
		this.endHeight = endHeight;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, for example from ValueAnimator.ofFloat, or this
		// cast fails.
		float f = (Float)animation.getAnimatedValue();
        // f=0 gives the start size and f=1 the end size; start 1200, end 1080 and f=0.5 give 1140.
        // The cast truncates.
        params.width = (int) (startWidth - (startWidth - endWidth) * f);
        params.height = (int) (startHeight - (startHeight - endHeight) * f);
        activity.pictureView.setLayoutParams(params);
	}
}
