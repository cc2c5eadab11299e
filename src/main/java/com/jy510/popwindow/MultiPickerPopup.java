/*
 * Wraps MultiSelectPopWindow2, passing null as the base constructor's last argument, and routes
 * btnOK to MultiPickerConfirmListener, which hands the selected titles to pickerListener.
 */
package com.jy510.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.jy510.house.R;

/**
 * 多选列表：确定后把所选标题（逗号分隔）交给 OnPickerClickListener，并自行关闭。
 */
@SuppressLint("ViewConstructor")
public class MultiPickerPopup extends MultiSelectPopWindow2 {

	OnPickerClickListener pickerListener;

	public MultiPickerPopup(Activity context, String[] titles, OnPickerClickListener listener) {
		super(context, titles, null);
		this.pickerListener = listener;
		// This replaces any click listener the base class put on btnOK.
		getContentView().findViewById(R.id.btnOK).setOnClickListener(new MultiPickerConfirmListener(this));
	}

	public interface OnPickerClickListener {
		void onClick(String text);
	}
}
