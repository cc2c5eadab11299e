/*
 * Wraps SingleSelectPopWindow, passing null as the base constructor's last argument, and routes
 * btnOK to SinglePickerConfirmListener, which hands the selected text to pickerListener.
 */
package com.jy510.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.jy510.house.R;

/**
 * 单选列表：确定（或点选一行）后把所选文字交给 OnPickerClickListener，并自行关闭。
 */
@SuppressLint("ViewConstructor")
public class SinglePickerPopup extends SingleSelectPopWindow {

	OnPickerClickListener pickerListener;

	public SinglePickerPopup(Activity context, String[] items, OnPickerClickListener listener) {
		super(context, items, null);
		this.pickerListener = listener;
		// This replaces any click listener the base class put on btnOK.
		getContentView().findViewById(R.id.btnOK).setOnClickListener(new SinglePickerConfirmListener(this));
	}

	public interface OnPickerClickListener {
		void onClick(String text);
	}
}
