/*
 * One page of results. Quantity counts all matches and list holds only the current page, so
 * quantity can exceed list size.
 */
package com.jy510.entity;

import java.util.List;

/**
 * 分页结果
 * quantity为总条数,list为当前页的数据
 */
public class PaginationMap<T> {
	private int quantity;//总条数
	private List<T> list;//当前页数据

	public int getQuantity() {
		return quantity;
	}

	public List<T> getList() {
		return list;
	}
}
