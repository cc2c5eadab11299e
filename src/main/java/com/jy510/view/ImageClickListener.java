/*
 * A click listener for one image item that opens ImageActivity from the scroll view's context and
 * passes the holder's position as the image_position extra.
 */
package com.jy510.view;

import android.content.Intent;
import android.view.View;

import com.jy510.house.ImageActivity;

class ImageClickListener implements View.OnClickListener {
	final OnlyScrollView.ImageItemHolder holder;

	ImageClickListener(OnlyScrollView.ImageItemHolder imageItemHolder) {
		this.holder = imageItemHolder;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.scrollView.getContext(),ImageActivity.class);
		// The position is read when the click happens, so a holder whose position changes after
		// construction sends the newer value.
		intent.putExtra("image_position", holder.position);
		holder.scrollView.getContext().startActivity(intent);		
	}
}
