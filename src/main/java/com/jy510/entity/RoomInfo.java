/*
 * Holds three String values with plain accessors; each starts null and is stored and returned
 * unchanged.
 */
package com.jy510.entity;

public class RoomInfo {
	private String id;
	private String roomno;
	private String xszt;

	public String getRoomno() {
		return roomno;
	}

	public void setRoomno(String roomno) {
		this.roomno = roomno;
	}

	public String getXszt() {
		return xszt;
	}

	public void setXszt(String xszt) {
		this.xszt = xszt;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
