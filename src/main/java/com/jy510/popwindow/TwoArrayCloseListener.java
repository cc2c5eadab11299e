/*
 * Dismisses the fixed three-menu filter popup when the view it is attached to is clicked.
 */
package com.jy510.popwindow;

import android.view.View;

//关闭事件
class TwoArrayCloseListener implements View.OnClickListener{
    final TwoArrayPopWindow popWindow;
    TwoArrayCloseListener(TwoArrayPopWindow popWindow){
        this.popWindow = popWindow;
    }
    @Override
    public void onClick(View arg0) {
        popWindow.dismiss(); //关闭窗口
    }
}
