package com.jy510.house;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.jy510.util.CommonDialog;
import com.jy510.util.CommonUtils;

/**
 * 拨号操作
 *
 */
class PhoneItemClickListener implements AdapterView.OnItemClickListener {

    final CallPhoneClickListener parent;
    private final CommonDialog dialog;
    private final String[] phones;

    PhoneItemClickListener(CallPhoneClickListener parent, CommonDialog dialog, String[] phones) {
        this.parent = parent;
        this.dialog = dialog;
        this.phones = phones;
    }

    @Override
    public void onItemClick(AdapterView<?> adpterView, View view,
                            int position, long id) {
        // Dismisses, then dials. position indexes phones directly, so the rows must follow the
        // split order. Without CALL_PHONE the dialer opens instead.
        dialog.dismiss();
        Intent intent = new Intent(CommonUtils.callAction(parent.activity), Uri.parse("tel:"
                + phones[position]));
        parent.activity.startActivity(intent);
    }
}
