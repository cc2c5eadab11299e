/*
 * Jumps the garden list to the first entry of the letter touched on the side bar.
 */
package com.jy510.house;

import com.jy510.xlistview.SideBar;

class GardenSideBarListener implements SideBar.OnTouchingLetterChangedListener{

	final ChooseGardenActivity activity;
	
	GardenSideBarListener(ChooseGardenActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTouchingLetterChanged(String s) {
		// Only the first character of s is used, so s must be non-empty. A result of -1 means no
		// entry starts with that letter, and the list is left where it is.
		int position = activity.adapter.getPositionForSection(s.charAt(0));
		if(position != -1){
			activity.listView.setSelection(position);
		}
		
	}

}
