/*
 * Click handler that dismisses the Dialog passed to its constructor, so one class can serve a
 * button on any dialog.
 */
package com.jy510.house;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ChangeHeadActivity activity;
    private final Dialog dialog;
    DismissDialogClickListener(ChangeHeadActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
