/*
 * Read-only new-house list item. It is Serializable, so it can be passed as an Intent extra, and
 * its equality depends only on the project id.
 */
package com.jy510.entity;

import java.io.Serializable;

/**
 * 新房列表项
 */
public class NewHouseInfo implements Serializable {
	/**
	 * Fixed at 1; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1l;

	private String id;//楼盘id
	private String name;//楼盘名称
	private String administrative;//行政区
	private String area;//区域
	private String address;//地址
	private String price;//均价
	private String tel;//电话
	private String xiaoxue;//小学
	private String zhongxue;//中学
	private String pic;//图片
	private String position;//坐标(经度|纬度)

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAdministrative() {
		return administrative;
	}

	public String getArea() {
		return area;
	}

	public String getAddress() {
		return address;
	}

	public String getPrice() {
		return price;
	}

	public String getTel() {
		return tel;
	}

	public String getXiaoxue() {
		return xiaoxue;
	}

	public String getZhongxue() {
		return zhongxue;
	}

	public String getPic() {
		return pic;
	}

	public String getPosition() {
		return position;
	}

	/**
	 * 以楼盘id判断是否相同(去除重复项时使用)
	 */
	@Override
	public int hashCode() {
		// Throws NullPointerException when id is null, so any instance put in a HashSet or HashMap
		// needs a non-null id.
		return id.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		// Two items with the same id are equal even if other fields differ. For example, an entry
		// with id "12" that shows up on two pages collapses to one in a set. A null id on this
		// object throws.
		return o instanceof NewHouseInfo && id.equals(((NewHouseInfo) o).id);
	}
}
