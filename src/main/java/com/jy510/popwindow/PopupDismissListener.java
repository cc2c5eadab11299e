/*
 * Click handler that closes the MultiAreaPopWindow it was built with, whichever view it is
 * attached to.
 */
package com.jy510.popwindow;

import android.view.View;

/**
 * 关闭事件
 * 
 */
class PopupDismissListener implements android.view.View.OnClickListener {
    final MultiAreaPopWindow popup;

    PopupDismissListener(MultiAreaPopWindow multiareapopupwindow)
    {
        popup = multiareapopupwindow;
    }

    public void onClick(View v)
    {
        popup.dismiss();
    }
}
