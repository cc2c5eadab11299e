package com.jy510.house;

import android.view.View;

class QuestionNewHouseSearchListener implements View.OnClickListener {

	final QuestionNewHouseActivity activity;
	
	QuestionNewHouseSearchListener(QuestionNewHouseActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		// Old results are cleared, and the list told so, before the new search, which may page
		// again. pageIndex is passed as it stands and is not reset here.
		activity.houses.clear();
		activity.adapter.notifyDataSetChanged();
		activity.noMoreData = false;
        activity.keyword = activity.searchEditText.getText().toString().trim();
        activity.new NewHouseListTask().execute(new String[] { activity.keyword,
                activity.pageIndex, activity.pageSize });
	}
}
