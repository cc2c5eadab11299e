/*
 * Adds a tap-to-clear icon on the right of an EditText. The view registers itself as its own
 * focus, touch and text listener, and the public setters only store caller listeners that it
 * forwards to. The icon shows only while the view is focused and non-empty, and a touch released
 * over the icon's strip clears the text.
 */
package com.jy510.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jy510.house.R;

public class ClearableEditText extends EditText implements View.OnTouchListener
, View.OnFocusChangeListener, TextWatcher {

	/**
	 * 删除按钮的引用  
	 */ 
	private Drawable clearDrawable;  
	private OnFocusChangeListener userFocusListener; 
	private OnTouchListener userTouchListener;  
	
	public ClearableEditText(Context context) {
		super(context);
		initView();
	}
	
	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView(){
		// 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,也可以自己设置图片  
		clearDrawable = getCompoundDrawables()[2];  
		if (clearDrawable == null) {  
		  clearDrawable = getResources().getDrawable(R.drawable.et_delete);  
		} 
		// setCompoundDrawables draws with the bounds a drawable already has, so they must be set
		// before the icon is shown.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());  
		setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.margin_micro));
		// The overridden setters below only record a caller's listener, so super is needed to
		// install this view as the real listener.
		super.setOnFocusChangeListener(this);  
		super.setOnTouchListener(this);  
		this.addTextChangedListener(this);
	}
	
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l) {
		this.userFocusListener = l;
	}
	@Override
	public void setOnTouchListener(OnTouchListener l) {
		this.userTouchListener = l;
	}

	/**
	 * Swaps only the right drawable and keeps left, top and bottom as they are; null hides the
	 * icon.
	 */
	private void toggleClearIcon(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		Drawable[] compounds = getCompoundDrawables();
		setCompoundDrawables(compounds[0], compounds[1], right, compounds[3]);
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		toggleClearIcon(hasFocus && !TextUtils.isEmpty(getText()));
		if(userFocusListener != null) {
			this.userFocusListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The hit zone runs from width - paddingRight - icon width to the edge, so width 400,
		// padding 10 and icon 40 give x > 350. It is active only while the icon shows, and every
		// event inside it is consumed.
		boolean ret = true;
		// 判断触摸点是否在水平范围内  
		if (getCompoundDrawables()[2] != null && event.getX() > (getWidth()
				- getPaddingRight() - clearDrawable.getIntrinsicWidth())) {
			if(event.getAction() == MotionEvent.ACTION_UP) {
				this.setText("");
			}
		} else {
			if(this.userTouchListener != null) {
				ret =this.userTouchListener.onTouch(v, event);
			} else {
				// Returning false lets View hand the event to EditText's own onTouchEvent.
				ret = false;
			}
		}
		return ret;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void afterTextChanged(Editable s) {
		boolean isVisible = this.isFocused() && !TextUtils.isEmpty(s);
		toggleClearIcon(isVisible);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
	} 
}
