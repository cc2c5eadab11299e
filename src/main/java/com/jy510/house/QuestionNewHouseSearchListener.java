package com.jy510.house;

import android.view.View;

class QuestionNewHouseSearchListener implements View.OnClickListener {

	final QuestionNewHouseActivity activity;
	
	QuestionNewHouseSearchListener(QuestionNewHouseActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		// Old results are cleared before the new search. pageIndex is passed as it stands and is
		// not reset here.
		activity.houses.clear();
        activity.keyword = activity.searchEditText.getText().toString().trim();
        activity.new NewHouseListTask().execute(new String[] { activity.keyword,
                activity.pageIndex, activity.pageSize });
	}
}
