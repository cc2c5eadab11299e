/*
 * LinearLayout whose Button children act as segments: clicking one marks only that child selected,
 * then passes its child index and the Button to a SegmentButtonListener built with this view.
 */
package com.jy510.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 分段按钮：布局中的子Button为各段，点击一段时它成为选中状态，其他段取消选中，并通知监听器。
 */
public class SegmentButton extends LinearLayout {

	public interface OnSegmentSelectListener {
		void onItemSelected(int position, Button btn);
	}

	private final OnSegmentSelectListener listener = new SegmentButtonListener(this);

	public SegmentButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof Button) {
				// The index counts all children, not only Buttons, so non-Button children leave
				// gaps in the numbering.
				child.setOnClickListener(new SegmentClickListener(i));
			}
		}
	}

	class SegmentClickListener implements View.OnClickListener {
		private final int position;

		SegmentClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			for (int i = 0; i < getChildCount(); i++) {
				// Every child, Button or not, is cleared except the clicked one.
				getChildAt(i).setSelected(i == position);
			}
			listener.onItemSelected(position, (Button) v);
		}
	}
}
