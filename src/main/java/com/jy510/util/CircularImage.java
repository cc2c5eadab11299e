/*
 * Clips drawing to a circle of radius min(width, height) / 2 at the view centre, e.g. 200x100
 * gives radius 50 at (100, 50).
 */
package com.jy510.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形显示的ImageView（头像），内容按控件中心的内切圆裁剪
 */
public class CircularImage extends ImageView {

	/**
	 * Reused and reset on each draw to avoid allocating in onDraw.
	 */
	private final Path clipPath = new Path();

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		clipPath.reset();
		clipPath.addCircle(width / 2, height / 2, Math.min(width, height) / 2, Path.Direction.CW);
		// save and restore confine the clip to the image drawing.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
