/*
 * Bundles a count with seven lists of ImageUrlInfo, named list0 to list5 and list9. Each list is
 * stored and returned by reference through its own accessors.
 */
package com.jy510.entity;

import java.util.List;

public class NewHouseSpicsInfo {
	/**
	 * An int that defaults to 0 and is set on its own; nothing here computes it from the list
	 * sizes, so it can differ from them.
	 */
	private int quantity;
	private List<ImageUrlInfo> list0;
	private List<ImageUrlInfo> list1;
	private List<ImageUrlInfo> list2;
	private List<ImageUrlInfo> list3;
	private List<ImageUrlInfo> list4;
	private List<ImageUrlInfo> list5;
	/**
	 * Any list left unset stays null, so a reader must check each one before iterating.
	 */
	private List<ImageUrlInfo> list9;
	public List<ImageUrlInfo> getList1() {
		return list1;
	}
	public void setList1(List<ImageUrlInfo> list1) {
		this.list1 = list1;
	}
	public List<ImageUrlInfo> getList2() {
		return list2;
	}
	public void setList2(List<ImageUrlInfo> list2) {
		this.list2 = list2;
	}
	public List<ImageUrlInfo> getList3() {
		return list3;
	}
	public void setList3(List<ImageUrlInfo> list3) {
		this.list3 = list3;
	}
	public List<ImageUrlInfo> getList4() {
		return list4;
	}
	public void setList4(List<ImageUrlInfo> list4) {
		this.list4 = list4;
	}
	public List<ImageUrlInfo> getList5() {
		return list5;
	}
	public void setList5(List<ImageUrlInfo> list5) {
		this.list5 = list5;
	}
	public List<ImageUrlInfo> getList9() {
		return list9;
	}
	public void setList9(List<ImageUrlInfo> list9) {
		this.list9 = list9;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public List<ImageUrlInfo> getList0() {
		return list0;
	}
	public void setList0(List<ImageUrlInfo> list0) {
		this.list0 = list0;
	}


}
