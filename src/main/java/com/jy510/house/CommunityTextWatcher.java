package com.jy510.house;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the community search box and shows the deleteImage icon once it holds text.
 */
class CommunityTextWatcher implements TextWatcher {
    final SearchCommunityActivity activity;

    CommunityTextWatcher(SearchCommunityActivity searchcommunityactivity) {
        this.activity = searchcommunityactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The box itself is read rather than the Editable argument, and an empty box leaves the
        // icon as it is.
        if (this.activity.searchText.getText().toString().length() > 0)
            this.activity.deleteImage.setVisibility(0);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
