/*
 * Click listener that closes the given ArrayPopWindow when the view it is attached to is clicked.
 */
package com.jy510.popwindow;

import android.view.View;

//"消失"监听
class ArrayDismissListener implements View.OnClickListener{
	
	final ArrayPopWindow popup;
	ArrayDismissListener(ArrayPopWindow popWindow){
		popup=popWindow;
	}
	
	public void onClick(View v) {
	      popup.dismiss();
	}
	
	
	
}
