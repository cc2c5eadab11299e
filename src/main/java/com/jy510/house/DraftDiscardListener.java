/*
 * Runs when the user picks "重新填写" on the draft prompt: it removes the saved "HOUSE_INFO"
 * preference entry and then closes the dialog.
 */
package com.jy510.house;

import com.jy510.util.SharedPrefsUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DraftDiscardListener implements SweetAlertDialog.OnSweetClickListener{
    final  DraftRestoreHandler parent;
    DraftDiscardListener(DraftRestoreHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        SharedPrefsUtils.remove(this.parent.activity, "HOUSE_INFO");
        dialog.dismiss();
    }
}
