/*
 * Holds four String values stored and returned unchanged, so any arithmetic needs parsing first;
 * the accessor names keep the underscores, so JavaBeans introspection sees properties such as
 * rate_sy.
 */
package com.jy510.entity;

public class RateInfo {

	private String rate_sy;

	private String rate_sysz;

	private String rate_gjj;

	private String rate_gjjsz;

	public String getRate_sy() {
		return rate_sy;
	}

	public void setRate_sy(String rate_sy) {
		this.rate_sy = rate_sy;
	}

	public String getRate_sysz() {
		return rate_sysz;
	}

	public void setRate_sysz(String rate_sysz) {
		this.rate_sysz = rate_sysz;
	}

	public String getRate_gjj() {
		return rate_gjj;
	}

	public void setRate_gjj(String rate_gjj) {
		this.rate_gjj = rate_gjj;
	}

	public String getRate_gjjsz() {
		return rate_gjjsz;
	}

	public void setRate_gjjsz(String rate_gjjsz) {
		this.rate_gjjsz = rate_gjjsz;
	}

}
