/*
 * Shows one bitmap that can be panned with one finger and pinch-zoomed with two, between the
 * fitted scale and four times that. onTouchEvent only updates touchMode, deltas, scale, ratio and
 * pivot, then calls invalidate. onDraw rebuilds the Matrix for that mode and writes back
 * translateX/translateY and imageWidth/imageHeight, which the next touch clamps against. Fitting
 * uses the size recorded in onLayout.
 */
package com.jy510.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OnlyImageView extends View {
	private Bitmap bitmap;
	private int viewWidth;
	private int viewHeight;
	private float pivotX;
	private float pivotY;
	/**
	 * translate后的图片宽度
	 */
	private float imageWidth;
	/**
	 * translate后的图片高度
	 */
	private float imageHeight;
	private float deltaX;
	private float deltaY;
	//原点x,表示图片移动的距离
	private float translateX;
	//原点y
	private float translateY;
	//总的缩放比例
	private float scale;
	//当次缩放比例
	private float scaleRatio;
	//初始化图片时的最小缩放比例
	private float minScale;
	/**
	 * Finger distance at the last applied zoom step; each step scales by the new distance divided
	 * by this one.
	 */
	private double lastSpacing;
	private Matrix matrix = new Matrix();
	private float lastX = -1, lastY = -1;
	
	private int touchMode = 1; // 1：fit ； 2：ZOOM_IN ； 3：ZOOM_OUT ； 4：TRANSLATE
	
	public OnlyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		touchMode = 1;
		invalidate();
	}
	
	//view大小改变时记录宽高
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if(changed) {
			viewWidth = this.getWidth();
			viewHeight = this.getHeight();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// scale equals minScale when fitted (both are 0 before the first fit), and only then may a
		// parent claim the gesture.
		if(minScale == scale)
			this.getParent().requestDisallowInterceptTouchEvent(false);
		else
			this.getParent().requestDisallowInterceptTouchEvent(true);
		switch((event.getActionMasked())){
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if(event.getPointerCount()== 2)
				lastSpacing = spacing(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if(event.getPointerCount() == 1){
				float currentX = event.getX();
				float currentY = event.getY();
				//第一个dx为0
				if(lastX == -1 && lastY == -1) {
					// The first move after a reset uses its own position as the last one, so its
					// delta is 0 rather than a jump from -1.
					lastX = currentX;
					lastY = currentY;
				}
				touchMode = 4;
				deltaX = currentX - lastX;
				deltaY = currentY - lastY;
				// A step that would open a gap at the left or right edge is dropped whole. With
				// viewWidth 1000, imageWidth 1500, translateX -400 and deltaX -200, 1000 + 600 >
				// 1500, so deltaX becomes 0.
				if(translateX + deltaX > 0)
					deltaX = 0;
				else if(viewWidth - (translateX + deltaX) > imageWidth)
					deltaX = 0;
				if(translateY + deltaY > 0)
					deltaY = 0;
				else if(viewHeight - (translateY + deltaY) > imageHeight)
					deltaY = 0;
				invalidate();
				lastX = currentX;
				lastY = currentY;
				
			}
			else if(event.getPointerCount() == 2) {
				updateMidpoint(event);
				//缩放					
				double spacing = spacing(event);
				if(spacing > lastSpacing)
					touchMode = 2;//放大
				else
					touchMode = 3;//缩小
				// Zoom applies only while it can still move toward a limit, and the result is then
				// clamped. With minScale 0.5, scale 1.8 and ratio 1.25 the result is 2.25, which
				// is cut to 2.0.
				if((touchMode == 2 && scale < minScale * 4) || (touchMode == 3 && scale > minScale)) {
					scaleRatio = (float) (spacing/lastSpacing);

					scale = scale * scaleRatio;
					//限制缩放比例
					if(scale > minScale * 4)
						scale = minScale * 4;
					else if(scale < minScale)
						scale = minScale;
					invalidate();
					lastSpacing = spacing;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		    	lastX = -1;
				lastY = -1;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Two pointers before this up means one finger stays down; resetting the last position
			// keeps the next pan from jumping.
			if(event.getPointerCount() == 2){
				lastX = lastY = -1;
			}
			break;
		default:
				break;
		}
		return true;
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(bitmap == null)
			return;
		// touchMode decides whether the matrix is refit, rescaled or shifted before drawing.
		switch(touchMode){
		case 1:
			drawFitted(canvas);
		default:if(bitmap != null)
				canvas.drawBitmap(bitmap, matrix, null);
			break;
		case 2:
		case 3:
			drawScaled(canvas);
			break;
		case 4://平移
			drawTranslated(canvas);
			break;
		}
	}

	private void drawScaled(Canvas canvas) {
		//根据pivot来缩放,并调整位置，避免出现边界
		matrix.reset();
		matrix.postScale(scale, scale);
		float tempWidth = bitmap.getWidth()*scale;
		float x, y;
		float tempHeight = bitmap.getHeight()*scale;
		// An image narrower than the view, judged by its previous width, is centred instead of
		// scaled about the pivot.
		if(imageWidth < viewWidth)
			x = (viewWidth - tempWidth)/2;
		else {
			// Keeps the pivot fixed on screen: x * ratio + pivot * (1 - ratio), so translateX
			// -100, pivot 300 and ratio 1.5 give -300.
			x = translateX * scaleRatio + pivotX * (1 - scaleRatio);
			if(x > 0)
				x = 0;
			else if(viewWidth - x > tempWidth)
				x = viewWidth - tempWidth;
		}
		if(imageHeight < viewHeight)
			y = (viewHeight - tempHeight)/2;
		else {
			y = translateY * scaleRatio + pivotY * (1 - scaleRatio);
			if(y > 0)
				y = 0;
			else if(viewHeight - y > tempHeight)
				y = viewHeight - tempHeight;
		}
		matrix.postTranslate(x, y);
		translateX = x;
		translateY = y;
		imageWidth = tempWidth;
		imageHeight = tempHeight;
		canvas.drawBitmap(bitmap, matrix, null);
	}

	private void drawTranslated(Canvas canvas) {
		matrix.reset();
		float x = translateX + deltaX;
		float y = translateY + deltaY;
		matrix.postScale(scale, scale);
		matrix.postTranslate(x, y);
		translateX = x;
		translateY = y;
		canvas.drawBitmap(bitmap, matrix, null);
	}

	/**
	 * Fit init
	 * @param canvas
	 */
	private void drawFitted(Canvas canvas) {
		if(bitmap == null)
			return;
		//初始化图片大小为适应屏幕
		matrix.reset();
		int bmWdith = bitmap.getWidth();
		int bmHeight = bitmap.getHeight();		
		// Only a bitmap larger than the view in some direction is shrunk; a smaller one stays at
		// scale 1, centred.
		if(bmWdith > viewWidth || bmHeight > viewHeight){
			//比较大小，适应屏幕宽或高
			if(bmWdith * (long) viewHeight > bmHeight * (long) viewWidth){
				float ratio = viewWidth / (bmWdith*1F);
				float move = (viewHeight - bmHeight*ratio)/2;//提前计算
				matrix.postScale(ratio, ratio);
				matrix.postTranslate(0, move);
				translateY = move;
				minScale = ratio;
				scale = ratio;
			}
			else{
				float ratio = viewHeight / (bmHeight*1F);
				float move = (viewWidth - bmWdith*ratio)/2;
				matrix.postScale(ratio, ratio);
				matrix.postTranslate(move, 0);
				translateX = move;
				minScale = ratio;
				scale = ratio;
			}
			imageWidth = bmWdith * minScale;
			imageHeight = bmHeight * minScale;
		}
		else{//调整居中
			float offsetX = (viewWidth - bitmap.getWidth()) * 0.5f;
			float offsetY = (viewHeight - bitmap.getHeight()) * 0.5f;
			matrix.postTranslate(offsetX, offsetY);
			translateX = offsetX;
			translateY = offsetY;
			minScale = 1;
			scale = 1;
			imageWidth = bmWdith;
			imageHeight = bmHeight;
		}
		canvas.drawBitmap(bitmap, matrix, null);
	}
	
	//两点间距离
	private double spacing(MotionEvent evt) {
	   float x = Math.abs(evt.getX(0) - evt.getX(1));
	   float y = Math.abs(evt.getY(0) - evt.getY(1));
	   return Math.sqrt(x * x + y * y);
	}

	//更新两指中心(两指触屏后调用)
	private void updateMidpoint(MotionEvent evt) {
		final float x = evt.getX(0) + evt.getX(1);
		final float y = evt.getY(0) + evt.getY(1);
		// This midpoint becomes the pivot that drawScaled keeps fixed.
		pivotX = x/2;
		pivotY = y/2;
	}
	
}
