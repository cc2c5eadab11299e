/*
 * GridView that measures its height to fit every row, so all items are laid out instead of
 * scrolled.
 */
package com.jy510.popwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/** 
 * 测量时不限制高度的GridView，使全部子项都显示出来
 */
public class PopMenuGridView extends GridView {
	public PopMenuGridView(Context context) {
		super(context);
	}

	public PopMenuGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE shifted right by
		// two is the largest size it can hold; AT_MOST with that size lets the grid take its full
		// content height.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
