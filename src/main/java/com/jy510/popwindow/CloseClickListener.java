/*
 * Dismisses the multi-select popup it was built with whenever the view it is attached to is
 * clicked.
 */
package com.jy510.popwindow;

import android.view.View;

//关闭事件
class CloseClickListener implements View.OnClickListener{
	final MultiSelectPopWindow2 popWindow;
	CloseClickListener(MultiSelectPopWindow2 popWindow){
		this.popWindow = popWindow;
	}
	@Override
	public void onClick(View arg0) {
		popWindow.dismiss(); //关闭窗口
	}
}
