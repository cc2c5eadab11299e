/*
 * Restarts the new-house question screen by starting QuestionNewHouseActivity again. CLEAR_TOP
 * drops the activities above an existing instance, and FORWARD_RESULT hands the caller's result
 * target to the started one.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

class QuestionNewHouseRestartListener implements View.OnClickListener {

	final QuestionNewHouseActivity activity;
	
	QuestionNewHouseRestartListener(QuestionNewHouseActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(); 
        intent.setClass(activity, QuestionNewHouseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
	}
}
