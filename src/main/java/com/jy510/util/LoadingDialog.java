/*
 * Progress dialog showing a looping frame animation. Each createDialog call builds a new centred
 * dialog and stores it as the latest instance.
 */
package com.jy510.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.jy510.house.R;

/**
 * 自定义进度条dialog
 */
public class LoadingDialog extends Dialog {
	/**
	 * Holds the most recently created dialog.
	 */
	private static LoadingDialog instance = null;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog createDialog(Context context) {
		instance = new LoadingDialog(context, R.style.CustomProgressDialog);
		instance.setContentView(R.layout.customprogressdialog);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (instance == null)
			return;

		// The image's background must be an AnimationDrawable; it is started on each window focus
		// change, gained or lost, once the window is shown.
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}
}
