/*
 * Read-only building entry. Position packs both coordinates into one string and the sale status is
 * a code string, so callers must parse both.
 */
package com.jy510.entity;

/**
 * 楼栋
 */
public class LouDongInfo {
	private String id;//楼栋id
	private String subject;//楼名
	private String position;//坐标(x,y)
	private String xszt1;//销售状态(2-在售)

	public String getId() {
		return id;
	}

	public String getSubject() {
		return subject;
	}

	public String getPosition() {
		return position;
	}

	public String getXszt1() {
		return xszt1;
	}
}
