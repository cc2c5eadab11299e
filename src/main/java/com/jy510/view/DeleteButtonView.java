/*
 * Builds a row of DeleteButtonItem views in a LinearLayout. Each item is wired to a
 * DeleteClickListener that carries this view and the item's position, and the view holds one
 * OnDeleteListener for callers.
 */
package com.jy510.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class DeleteButtonView extends LinearLayout {
	
	private Context context;
	private ArrayList<DeleteButtonItem> buttons;
	OnDeleteListener deleteListener;
	
	public DeleteButtonView(Context context) {
		super(context);
		this.context = context;
		buttons = new ArrayList<DeleteButtonItem>();
	}
	
	public DeleteButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		buttons = new ArrayList<DeleteButtonItem>();
	}
	
	public DeleteButtonItem addButton(String caption, int position) {
		DeleteButtonItem item = new DeleteButtonItem(context, caption);
		// The position doubles as the view id, so repeated positions give repeated ids.
		item.layout.setId(position);
		item.layout.setOnClickListener(new DeleteClickListener(this,position));
		buttons.add(item);
		addView(item.layout);
		return item;
	}
	/**
	 * Detaches only the view; the item stays in buttons.
	 */
	public void removeButton(DeleteButtonItem item) {
		removeView(item.layout);
	}
	
	public void setOnDeleteListener(OnDeleteListener listener) {
		this.deleteListener = listener; 
	}
	public static interface OnDeleteListener {
		public void onClick(int index);
	}
}
