package com.jy510.house;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Positive-button handler of the search recommend dialog. It closes the dialog, then starts
 * RecommendTask with the user id, the row's fyid, the member's tcid and the reason.
 */
class SearchRecommendConfirmListener implements DialogInterface.OnClickListener{

	final SearchRecommendClickListener owner;
	private final EditText input;
	private final int position;
	
	SearchRecommendConfirmListener(SearchRecommendClickListener owner, EditText input, int position){
		this.owner = owner;
		this.input = input;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The reason is sent as typed, with no trim, unlike RecommendConfirmListener on the manage
		// list.
		String tjly = input.getText().toString();
		owner.owner.activity.new RecommendTask().execute(owner.owner.activity.userId,owner.owner.houses.get(position).getFyid(), owner.owner.activity.member.getTcid(),tjly);
	}
}
