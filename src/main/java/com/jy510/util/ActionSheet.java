/*
 * Shows a bottom action sheet through a Fragment that returns no view of its own. Builder packs
 * the titles and outside-touch flag into arguments, instantiates the fragment, sets the listener
 * and commits it to the back stack. onCreateView builds the sheet from theme attributes and adds
 * it to the activity's content view. onDestroyView removes it and reports onDismiss. Cancel,
 * background, back-key and option taps all pop the back stack and so end in onDestroyView.
 */
package com.jy510.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jy510.house.R;

/**
 * 从屏幕底部弹出的按钮菜单：若干个选项按钮和一个取消按钮，盖在当前Activity的内容上。
 * 外观取自Activity主题中的ActionSheet属性（如先调用setTheme(R.style.ActionSheetStyleIOS7)）。
 * 用法：ActionSheet.createBuilder(context, fragmentManager).setCancelButtonTitle("取消")
 * .setOtherButtonTitles("照相机拍照", "从相册中选取").setCancelableOnTouchOutside(true)
 * .setListener(listener).show();
 */
public class ActionSheet extends Fragment implements View.OnClickListener {

	private static final String ARG_CANCEL_BUTTON_TITLE = "cancel_button_title";
	private static final String ARG_OTHER_BUTTON_TITLES = "other_button_titles";
	private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";

	/** 背景（按钮区以外）的id */
	private static final int BACKGROUND_ID = 10;
	/** 取消按钮的id，第i个选项按钮的id为CANCEL_BUTTON_ID + 1 + i */
	private static final int CANCEL_BUTTON_ID = 100;

	public interface ActionSheetListener {

		/**
		 * 菜单关闭时调用；isCancel为true表示没有点选项（点了取消、背景或返回键）
		 */
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		/**
		 * 点了第index个选项按钮（从0开始）
		 */
		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	private ActionSheetListener listener;
	/**
	 * True while not showing; show() and dismiss() use it to ignore repeated calls.
	 */
	private boolean dismissed = true;
	/**
	 * Flips only when an option button is tapped, so every other way of closing reports a cancel.
	 */
	private boolean isCancel = true;
	private ViewGroup contentGroup;
	private View sheetView;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(context, fragmentManager);
	}

	private void show(FragmentManager manager, String tag) {
		if (!dismissed) {
			return;
		}
		dismissed = false;
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		// The back-stack entry lets the back key pop this fragment, which goes through
		// onDestroyView like a tap.
		ft.addToBackStack(null);
		ft.commit();
	}

	private void dismiss() {
		if (dismissed) {
			return;
		}
		dismissed = true;
		// Popping removes this fragment; the listener is told in onDestroyView.
		getFragmentManager().popBackStack();
	}

	private void setListener(ActionSheetListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		sheetView = createSheetView();
		contentGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
		contentGroup.addView(sheetView);
		// The Fragment default returns no view; the sheet lives in the content view so it covers
		// the whole activity.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Removed before the callback, so the listener sees the sheet already gone.
		contentGroup.removeView(sheetView);
		super.onDestroyView();
		if (listener != null) {
			listener.onDismiss(this, isCancel);
		}
	}

	private View createSheetView() {
		Context context = getActivity();
		Bundle args = getArguments();
		// Arguments are required here; Builder.show always supplies them.
		String cancelTitle = args.getString(ARG_CANCEL_BUTTON_TITLE);
		String[] otherTitles = args.getStringArray(ARG_OTHER_BUTTON_TITLES);

		TypedArray a = context.getTheme().obtainStyledAttributes(R.styleable.ActionSheet);
		Drawable background = a.getDrawable(R.styleable.ActionSheet_actionSheetBackground);
		Drawable cancelBackground = a.getDrawable(R.styleable.ActionSheet_cancelButtonBackground);
		int cancelTextColor = a.getColor(R.styleable.ActionSheet_cancelButtonTextColor, Color.BLACK);
		int otherTextColor = a.getColor(R.styleable.ActionSheet_otherButtonTextColor, Color.BLACK);
		// Missing theme attributes fall back to these defaults, e.g. 10dp padding and 16dp text.
		int padding = a.getDimensionPixelSize(R.styleable.ActionSheet_actionSheetPadding, dp(10));
		int spacing = a.getDimensionPixelSize(R.styleable.ActionSheet_otherButtonSpacing, 0);
		int cancelMarginTop = a.getDimensionPixelSize(R.styleable.ActionSheet_cancelButtonMarginTop, dp(10));
		// Taken in whole pixels and applied with COMPLEX_UNIT_PX, so it is not scaled twice.
		float textSize = a.getDimensionPixelSize(R.styleable.ActionSheet_actionSheetTextSize, dp(16));

		FrameLayout root = new FrameLayout(context);
		root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// 半透明背景，点击时按setCancelableOnTouchOutside决定是否关闭
		View backgroundView = new View(context);
		backgroundView.setId(BACKGROUND_ID);
		// Black at alpha 136 of 255, about half transparent.
		backgroundView.setBackgroundColor(Color.argb(136, 0, 0, 0));
		backgroundView.setOnClickListener(this);
		root.addView(backgroundView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(padding, padding, padding, padding);
		panel.setBackgroundDrawable(background != null ? background : new ColorDrawable(Color.TRANSPARENT));
		// 按钮区本身吃掉点击，不算点背景
		panel.setClickable(true);

		if (otherTitles != null) {
			for (int i = 0; i < otherTitles.length; i++) {
				Button button = createButton(context, otherTitles[i], otherTextColor, textSize,
						otherButtonBackground(a, i, otherTitles.length));
				// e.g. the first option gets id 101 and the second 102, so onClick recovers the
				// index as id - 101.
				button.setId(CANCEL_BUTTON_ID + 1 + i);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Spacing goes between options only, not above the first.
				if (i > 0) {
					params.topMargin = spacing;
				}
				panel.addView(button, params);
			}
		}
		if (cancelTitle != null) {
			Button cancelButton = createButton(context, cancelTitle, cancelTextColor, textSize,
					cancelBackground);
			cancelButton.setId(CANCEL_BUTTON_ID);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.topMargin = cancelMarginTop;
			panel.addView(cancelButton, params);
		}
		// Recycled only after every drawable is read, including those in otherButtonBackground.
		a.recycle();

		root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		return root;
	}

	/**
	 * 单个选项、第一个、中间和最后一个选项按钮各用各的背景
	 */
	private Drawable otherButtonBackground(TypedArray a, int index, int count) {
		// e.g. count 3: index 0 top, 1 middle, 2 bottom; count 1 uses the single background.
		if (count == 1) {
			return a.getDrawable(R.styleable.ActionSheet_otherButtonSingleBackground);
		} else if (index == 0) {
			return a.getDrawable(R.styleable.ActionSheet_otherButtonTopBackground);
		} else if (index == count - 1) {
			return a.getDrawable(R.styleable.ActionSheet_otherButtonBottomBackground);
		}
		return a.getDrawable(R.styleable.ActionSheet_otherButtonMiddleBackground);
	}

	private Button createButton(Context context, String title, int textColor, float textSize,
			Drawable background) {
		Button button = new Button(context);
		button.setText(title);
		button.setTextColor(textColor);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		if (background != null) {
			button.setBackgroundDrawable(background);
		}
		button.setOnClickListener(this);
		return button;
	}

	private int dp(int value) {
		// e.g. 10dp at density 2.0 gives 20px; the cast drops fractions.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	@Override
	public void onClick(View v) {
		// Background taps do nothing unless cancelable on touch outside was set; the clickable
		// panel keeps taps between buttons from reaching here.
		if (v.getId() == BACKGROUND_ID
				&& !getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE)) {
			return;
		}
		// Only option ids reach this branch; e.g. id 102 reports index 1.
		if (v.getId() != CANCEL_BUTTON_ID && v.getId() != BACKGROUND_ID) {
			isCancel = false;
			if (listener != null) {
				listener.onOtherButtonClick(this, v.getId() - CANCEL_BUTTON_ID - 1);
			}
		}
		// Cancel, allowed background taps and option taps all close; a second call is ignored once
		// closed.
		dismiss();
	}

	public static class Builder {

		private final Context context;
		private final FragmentManager fragmentManager;
		private String cancelButtonTitle;
		private String[] otherButtonTitles;
		private boolean cancelableOnTouchOutside;
		private ActionSheetListener listener;

		public Builder(Context context, FragmentManager fragmentManager) {
			this.context = context;
			this.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			this.cancelButtonTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			this.otherButtonTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			this.cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Each call creates a new fragment; the listener is set on the instance and not put into
		 * the arguments.
		 */
		public ActionSheet show() {
			Bundle args = new Bundle();
			args.putString(ARG_CANCEL_BUTTON_TITLE, cancelButtonTitle);
			args.putStringArray(ARG_OTHER_BUTTON_TITLES, otherButtonTitles);
			args.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, cancelableOnTouchOutside);
			ActionSheet actionSheet = (ActionSheet) Fragment.instantiate(context,
					ActionSheet.class.getName(), args);
			actionSheet.setListener(listener);
			// The tag is fixed, and show() is private, so only this builder displays the sheet.
			actionSheet.show(fragmentManager, "actionSheet");
			return actionSheet;
		}
	}
}
