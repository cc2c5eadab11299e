/*
 * Negative-button handler for the recommend-reason dialog from SearchRecommendClickListener: it
 * just dismisses the dialog without starting any recommend task.
 */
package com.jy510.house;

import android.content.DialogInterface;

class CancelSearchRecommendListener implements DialogInterface.OnClickListener{

	final SearchRecommendClickListener owner;
	
	CancelSearchRecommendListener(SearchRecommendClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
