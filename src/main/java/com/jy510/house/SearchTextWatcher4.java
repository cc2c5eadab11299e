package com.jy510.house;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the search box so that the clear icon appears once text is present.
 */
class SearchTextWatcher4 implements TextWatcher{

	final SourceSearchActivity activity;
	
	SearchTextWatcher4(SourceSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The activity's field is read rather than s. When the text becomes empty, this method
		// leaves the icon's visibility as it is.
		if(activity.searchEdit.getText().toString().length() > 0){
			activity.clearIcon.setVisibility(View.VISIBLE);
		}
	}
	
}
