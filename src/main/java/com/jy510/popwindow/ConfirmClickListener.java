/*
 * Confirm handler for MultiPopWindow. When a listener is set, it joins each group's selected
 * sub-item id and its selected index into two comma-separated strings in group order. For example,
 * ids "a" and "b" at indexes 2 and 0 give "a,b" and "2,0", and both strings are passed to
 * onMenuSelected.
 */
package com.jy510.popwindow;

import android.view.View;

//"确定"的处理
class ConfirmClickListener implements View.OnClickListener{
	final MultiPopWindow popup;
	ConfirmClickListener(MultiPopWindow popWindow){
		popup=popWindow;
	}
	
	public void onClick(View v) {
		if(popup.listener!=null){
			StringBuilder sb = new StringBuilder();
			StringBuilder si = new StringBuilder();
			for(int i=0;i < popup.moreInfoList.size(); i++){
				String id=popup.moreInfoList.get(i).getSubList().get(popup.selectedIndexes[i]).getId();
				if(i==0){
					sb.append(id);
					si.append(popup.selectedIndexes[i]+"");
				}else{
					sb.append(",").append(id);
					si.append(",").append(popup.selectedIndexes[i]+"");
				}
			}
			popup.listener.onMenuSelected(sb.toString(), si.toString());
		}
	}

}
