package com.jy510.house;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher{

	final NewsSearchActivity activity;
	
	SearchTextWatcher2(NewsSearchActivity newssearchactivity) {
		super();
		this.activity = newssearchactivity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Every edit with non-empty text starts a new KeywordLoadTask; clearing the field hides the
		// keyword list and shows emptyLayout without a request.
		if (activity.searchEdit.getText().toString().length() > 0) {
			String str = activity.searchEdit.getText().toString();
			activity.new KeywordLoadTask().execute(new String[] { "8",
					activity.fromId, str });
		} else {
			activity.keywordListView.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

}
