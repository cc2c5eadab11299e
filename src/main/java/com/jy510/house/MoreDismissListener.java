/*
 * Dialog button handler whose only effect is to dismiss the dialog it belongs to.
 */
package com.jy510.house;

import android.content.DialogInterface;

class MoreDismissListener implements DialogInterface.OnClickListener {
    final MoreActivity activity;

    MoreDismissListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
