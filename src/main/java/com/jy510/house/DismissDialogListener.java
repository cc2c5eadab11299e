/*
 * Closes the phone list dialog when its cancel button is pressed; the button index is not checked.
 */
package com.jy510.house;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final CallPhoneClickListener parent;

    DismissDialogListener(CallPhoneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
