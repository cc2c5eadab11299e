/*
 * Dismisses the data-loaded filter popup when the view it is attached to is clicked.
 */
package com.jy510.popwindow;

import android.view.View;

//关闭事件
class DataCloseClickListener implements View.OnClickListener{
	final DataTwoArrayPopWindow popWindow;
	DataCloseClickListener(DataTwoArrayPopWindow popWindow){
		this.popWindow = popWindow;
	}
	@Override
	public void onClick(View arg0) {
		popWindow.dismiss(); //关闭窗口
	}
}
