/*
 * Opens QuestionDetailActivity for the tapped entry of the questions list, passing that entry's
 * id.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {

	final NewHouseDetailActivity activity;
	
	QuestionItemClickListener(NewHouseDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, QuestionDetailActivity.class);
		intent.putExtra("id", activity.questions.get(position).getId());
		// CLEAR_TOP closes the activities above an existing QuestionDetailActivity in the task
		// rather than adding another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
