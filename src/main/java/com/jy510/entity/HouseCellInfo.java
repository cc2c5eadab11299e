/*
 * Groups a list of RoomInfo under one cell string; the setter keeps the list reference it is
 * given, so later edits by the caller show through.
 */
package com.jy510.entity;

import java.util.List;

public class HouseCellInfo
{
	/**
	 * 房栋
	 */
	private String cell;
	/**
	 * 房栋单元信息
	 */
	private List<RoomInfo> roomInfo;

	public String getCell()
	{
		return cell;
	}

	public void setCell(String cell)
	{
		this.cell = cell;
	}

	public List<RoomInfo> getRoomInfo()
	{
		return roomInfo;
	}

	public void setRoomInfo(List<RoomInfo> roomInfo)
	{
		this.roomInfo = roomInfo;
	}
	
}
