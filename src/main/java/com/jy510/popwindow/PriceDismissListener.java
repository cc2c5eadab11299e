/*
 * Click listener that closes the given PriceRangePopWindow when the view it is attached to is
 * clicked.
 */
package com.jy510.popwindow;

import android.view.View;

//"消失"监听
class PriceDismissListener implements View.OnClickListener{
	
	final PriceRangePopWindow popup;
	PriceDismissListener(PriceRangePopWindow popWindow){
		popup=popWindow;
	}
	
	public void onClick(View v) {
	      popup.dismiss();
	}
	
	
	
}
