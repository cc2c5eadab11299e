/*
 * Inflates the delete_button layout with no parent, exposes its root through the public layout
 * field so callers can attach it elsewhere, and sets or later changes the text of its btnDelete
 * view.
 */
package com.jy510.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jy510.house.R;

public class DeleteButtonItem {

	public LinearLayout layout;
	private LayoutInflater inflater;
	private TextView deleteText;

	public DeleteButtonItem(Context context, String text) {
		inflater = LayoutInflater.from(context);
		layout = (LinearLayout) inflater.inflate(R.layout.delete_button, null);
		deleteText = (TextView) layout.findViewById(R.id.btnDelete);
		deleteText.setText(text);
	}

	public void setDeleteText(String msg) {
		deleteText.setText(msg);
	}
}
