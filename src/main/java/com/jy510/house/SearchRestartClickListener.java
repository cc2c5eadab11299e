package com.jy510.house;

import android.content.Intent;
import android.view.View;

/**
 * Starts SourceSearchActivity again from itself.
 */
class SearchRestartClickListener implements View.OnClickListener{

	final SourceSearchActivity activity;
	
	SearchRestartClickListener(SourceSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SourceSearchActivity.class);
		// CLEAR_TOP without SINGLE_TOP in standard launch mode finishes the running instance and
		// creates a fresh one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

}
