/*
 * Drives search suggestions from the search input; only afterTextChanged acts, and it reads the
 * field's full current text rather than the change.
 */
package com.jy510.house;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入时取搜索建议；清空输入时隐藏建议列表。
 */
class ToolKnowledgeSearchTextWatcher implements TextWatcher {

	final ToolKnowledgeSearchActivity activity;

	ToolKnowledgeSearchTextWatcher(ToolKnowledgeSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String str = activity.searchInput.getText().toString();
		// Any non-empty text, even a space, starts a new SuggestionTask with the text and typeId;
		// empty text hides the suggestions and shows emptyLayout.
		if (str.length() > 0) {
			activity.new SuggestionTask().execute(new Object[] { str, activity.typeId });
		} else {
			activity.suggestionListView.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

}
