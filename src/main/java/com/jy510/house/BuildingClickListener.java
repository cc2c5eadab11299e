/*
 * Handles a tap on a building row. It records the building's id and rebuilds buildingList with
 * every other building deselected and the tapped one at the end. It then redraws the markers and
 * starts HouseDetailTask for that id.
 */
package com.jy510.house;

import android.view.View;
import android.widget.LinearLayout;

import com.jy510.entity.BuildingInfo;

class BuildingClickListener implements View.OnClickListener {

	final BuildingInfoActivity activity;
	private final LinearLayout layout;
	
	BuildingClickListener(BuildingInfoActivity activity, LinearLayout layout) {
		super();
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View view) {
		// The row's view id is used as its index in displayedBuildings, so ids must be assigned in
		// list order.
		BuildingInfo building = activity.displayedBuildings
				.get(this.layout.getId());
		activity.selectedBuildingId = building.getId();
		activity.buildingList.clear();

		// the clicked building is added last
		for (int i = 0; i < activity.displayedBuildings.size(); i++) {
			if (i == this.layout.getId()) {
				continue;
			}
			BuildingInfo otherBuilding = activity.displayedBuildings
					.get(i);
			otherBuilding.setSelected(false);
			activity.buildingList.add(otherBuilding);
		}
		activity.buildingList.add(building);
		activity.drawBuildingMarkers();
		activity.new HouseDetailTask()
				.execute(new String[] { activity.selectedBuildingId });
	}

}
