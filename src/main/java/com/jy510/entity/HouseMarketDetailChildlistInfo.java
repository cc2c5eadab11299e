/*
 * Couples one UnitInfo with a list of RoomInfo; both fields are kept by reference and stay null
 * until set.
 */
package com.jy510.entity;

import java.util.List;

public class HouseMarketDetailChildlistInfo {
	private List<RoomInfo> roomlist;
	/**
	 * Despite the list-style name, this holds a single UnitInfo, not a collection.
	 */
	private UnitInfo unitlist;

	public UnitInfo getUnitlist() {
		return unitlist;
	}

	public void setUnitlist(UnitInfo unitlist) {
		this.unitlist = unitlist;
	}

	public List<RoomInfo> getRoomlist() {
		return roomlist;
	}

	public void setRoomlist(List<RoomInfo> roomlist) {
		this.roomlist = roomlist;
	}
}
