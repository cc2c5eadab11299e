/*
 * Applies the three-column "more" filter popup of NewHouseActivity. The ids argument carries one
 * selected row index per column, comma separated. For each column, index 0 sets the filter to "-1"
 * and removes its tag. Any other index looks up the sub-item in moreItems, stores its id, shows
 * its name as a tag and adds the name to a summary. The search then reruns from page 0.
 */
package com.jy510.house;

import com.jy510.popwindow.TwoArrayPopWindow;

class MoreFilterSelectListener implements TwoArrayPopWindow.SelectCallback {

	final NewHouseActivity activity;
	
	MoreFilterSelectListener(NewHouseActivity activity) {
		this.activity = activity; 
	}
	
	@Override
	public void onConfirm(String text, String ids) {
		activity.morePopup.dismiss();
		// ids must hold at least three comma-separated integers. With "0,2,1", column one is
		// cleared, column two takes sub-item 2 and column three takes sub-item 1.
		String[] idsArray = ids.split(",");
		StringBuilder defaultName = new StringBuilder();
		if (idsArray[0].equals("0")) {
			activity.moreTypeOne = "-1";
			if (activity.moreTagOne != null) {
				activity.filterBar.removeButton(activity.moreTagOne);
				activity.moreTagOne = null;
			}
		} else {
			// A row index maps straight to getSubList().get(index); index 0 never reaches here
			// because it means no filter.
			activity.moreTypeOne = activity.moreItems.get(0).getSubList().get(Integer.parseInt(idsArray[0])).getId();
			String typeName = activity.moreItems.get(0).getSubList().get(Integer.parseInt(idsArray[0])).getName();
			defaultName.append(typeName + " ");
			if (activity.moreTagOne == null) {
				activity.moreTagOne = activity.filterBar.addButton(typeName, 4);
			} else {
				activity.moreTagOne.setDeleteText(typeName);
			}
		}
		if (idsArray[1].equals("0")) {
			activity.moreTypeTwo = "-1";
			if (activity.moreTagTwo != null) {
				activity.filterBar.removeButton(activity.moreTagTwo);
				activity.moreTagTwo = null;
			}
		} else {
			activity.moreTypeTwo = activity.moreItems.get(1).getSubList().get(Integer.parseInt(idsArray[1])).getId();
			String typeName = activity.moreItems.get(1).getSubList().get(Integer.parseInt(idsArray[1])).getName();
			defaultName.append(typeName + " ");
			if (activity.moreTagTwo == null) {
				activity.moreTagTwo = activity.filterBar.addButton(typeName, 5);
			} else {
				activity.moreTagTwo.setDeleteText(typeName);
			}
		}
		if (idsArray[2].equals("0")) {
			activity.moreTypeThree = "-1";
			if (activity.moreTagThree != null) {
				activity.filterBar.removeButton(activity.moreTagThree);
				activity.moreTagThree = null;
			}
		} else {
			activity.moreTypeThree = activity.moreItems.get(2).getSubList().get(Integer.parseInt(idsArray[2])).getId();
			String typeName = activity.moreItems.get(2).getSubList().get(Integer.parseInt(idsArray[2])).getName();
			defaultName.append(typeName + " ");
			if (activity.moreTagThree == null) {
				activity.moreTagThree = activity.filterBar.addButton(typeName, 6);
			} else {
				activity.moreTagThree.setDeleteText(typeName);
			}
		}
		// Each chosen name is followed by a space, for example "A B ". The label is reset only
		// when nothing is chosen; otherwise moreText keeps whatever text it already had.
		activity.defaultKeyword = defaultName.toString();
		if (activity.defaultKeyword.equals("")) {
			activity.moreText.setText("更多");
		}
		activity.pageIndex = 0;
		activity.new HouseSearchTask().execute(activity.areaId, activity.spaceMin, activity.spaceMax, activity.priceMin, activity.priceMax,
				activity.moreTypeOne, activity.moreTypeTwo, activity.moreTypeThree, activity.pageIndex + "", activity.pageSize + "", activity.keyword);
	}
}
