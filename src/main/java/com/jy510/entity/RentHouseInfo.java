/*
 * Read-only rental list item with the same field set as the second-hand item. All values,
 * including rent and floors, are Strings.
 */
package com.jy510.entity;

/**
 * 出租房列表项
 */
public class RentHouseInfo {
	private String id;//房源id
	private String title;//标题
	private String room;//户型
	private String space;//面积
	private String price;//租金
	private String source;//来源(1-中介,2-个人)
	private String decoration;//装修
	private String fwyt;//房屋用途
	/**
	 * Several image paths joined by '|'; split on an escaped pipe before use.
	 */
	private String pic;//图片,以|分隔
	/**
	 * Current floor and total floor are separate strings, so a display such as 5/18 has to combine
	 * them.
	 */
	private String szlc;//所在楼层
	private String zlc;//总楼层
	private String area;//区域

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getRoom() {
		return room;
	}

	public String getSpace() {
		return space;
	}

	public String getPrice() {
		return price;
	}

	public String getSource() {
		return source;
	}

	public String getDecoration() {
		return decoration;
	}

	public String getFwyt() {
		return fwyt;
	}

	public String getPic() {
		return pic;
	}

	public String getSzlc() {
		return szlc;
	}

	public String getZlc() {
		return zlc;
	}

	public String getArea() {
		return area;
	}
}
