/*
 * Restore action of the draft prompt. Gson parses the captured JSON into a SourceHouseInfo, the
 * result becomes the activity's houseInfo, showHouseInfo is called, and the dialog closes.
 */
package com.jy510.house;

import com.google.gson.Gson;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DraftRestoreConfirmListener implements SweetAlertDialog.OnSweetClickListener{
    final DraftRestoreHandler parent;
    private final String json;

    DraftRestoreConfirmListener(DraftRestoreHandler parent, String json) {
        this.parent = parent;
        this.json = json;
    }


    @Override
    public void onClick(SweetAlertDialog dialog) {
        parent.activity.houseInfo = new Gson().fromJson(json, new SourceHouseInfoDraftTypeToken(this).getType());
        parent.activity.showHouseInfo();

        dialog.dismiss();
    }
}
