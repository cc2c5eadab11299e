/*
 * Shows the search clear button as soon as the search field holds text. Only afterTextChanged does
 * any work.
 */
package com.jy510.house;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class QuestionNewHouseSearchWatcher implements TextWatcher {
	
	final QuestionNewHouseActivity activity;
	
	QuestionNewHouseSearchWatcher(QuestionNewHouseActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		// The field's current text is read rather than the Editable argument. An emptied field
		// does not hide the button here.
		if (activity.searchEditText.getText().toString().length() > 0) {
	        activity.clearButton.setVisibility(View.VISIBLE);
	    }
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

}
