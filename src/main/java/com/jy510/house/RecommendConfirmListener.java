/*
 * Positive-button handler of the manage-list recommend dialog. It starts RecommendTask with the
 * user id, the row's fyid, the member's tcid and the typed reason.
 */
package com.jy510.house;

import android.content.DialogInterface;
import android.widget.EditText;

class RecommendConfirmListener implements DialogInterface.OnClickListener{
	private final EditText input;
	final RecommendClickListener owner;
	private final int position;
	
	RecommendConfirmListener(RecommendClickListener owner, EditText input, int position){
		this.owner = owner;
		this.input = input;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The reason is trimmed, so input of only spaces is sent as an empty string; the
		// AlertDialog button dismisses the dialog by itself.
		String tjly = input.getText().toString().trim();
		owner.owner.activity.new RecommendTask().execute(owner.owner.activity.userId,owner.owner.houses.get(position).getFyid(), owner.owner.activity.member.getTcid(),tjly);
	}
}
