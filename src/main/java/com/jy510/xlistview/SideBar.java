/*
 * Draws 26 letters plus '#' top to bottom in equal slots and maps a touch's y position to a slot.
 * While a finger is down or moving, each change of slot calls the listener once, shows the letter
 * in the optional overlay TextView and redraws with that letter highlighted; lifting or cancelling
 * clears the highlight, the background and the overlay.
 */
package com.jy510.xlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jy510.house.R;

/**
 * 列表右侧的字母索引条。手指按住或滑过某个字母时通知监听器，并在浮层TextView中放大显示该字母。
 */
public class SideBar extends View {

	private static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener letterChangedListener;
	// 当前选中的字母，-1为没有
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView textDialog;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 显示当前字母的浮层
	 */
	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setOnLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.letterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		// Integer division: a 550-px view gives 27 slots of 20 px, leaving 10 px unused at the
		// bottom. Text size is 70% of the smaller of slot height and width.
		int singleHeight = getHeight() / letters.length;
		float textSize = Math.min(singleHeight, width) * 0.7f;
		for (int i = 0; i < letters.length; i++) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(textSize);
			paint.setColor(i == choose ? Color.rgb(0x33, 0x99, 0xff) : Color.rgb(0x66, 0x66, 0x66));
			float x = width / 2 - paint.measureText(letters[i]) / 2;
			// The baseline sits at the bottom of slot i.
			float y = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Proportional slot: y at half the height gives (int) 13.5 = 13, the letter N. Touches
		// above or below the view give an index outside 0..26, which the range check below
		// ignores.
		int index = (int) (event.getY() / getHeight() * letters.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
			return true;
		}
		setBackgroundResource(R.drawable.sidebar_background);
		// Checking against choose calls the listener only when the slot changes, not on every move
		// event.
		if (index != choose && index >= 0 && index < letters.length) {
			if (letterChangedListener != null) {
				letterChangedListener.onTouchingLetterChanged(letters[index]);
			}
			if (textDialog != null) {
				textDialog.setText(letters[index]);
				textDialog.setVisibility(View.VISIBLE);
			}
			choose = index;
			invalidate();
		}
		return true;
	}

	/**
	 * 触摸的字母改变时回调
	 */
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
