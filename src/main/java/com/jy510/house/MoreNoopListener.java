/*
 * Dialog button handler with an empty body, so pressing the button runs no app code.
 */
package com.jy510.house;

import android.content.DialogInterface;

class MoreNoopListener implements DialogInterface.OnClickListener {
    final MoreActivity activity;

    MoreNoopListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
