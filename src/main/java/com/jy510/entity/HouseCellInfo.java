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
	private List<HouseRoomInfo> roomInfo;

	public String getCell()
	{
		return cell;
	}

	public void setCell(String cell)
	{
		this.cell = cell;
	}

	public List<HouseRoomInfo> getRoomInfo()
	{
		return roomInfo;
	}

	public void setRoomInfo(List<HouseRoomInfo> roomInfo)
	{
		this.roomInfo = roomInfo;
	}
	
}
