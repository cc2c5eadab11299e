/*
 * Closes the agent info dialog from its confirm button; the which argument is not checked, so any
 * button closes it.
 */
package com.jy510.house;

import android.content.DialogInterface;

class AgentInfoDismissListener implements DialogInterface.OnClickListener {

    final AgentInfoClickListener parent;

    AgentInfoDismissListener(AgentInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
