/*
 * Feedback payload whose contact, content and ip fields have setters but no getters, so values can
 * be set but not read back here.
 */
package com.jy510.entity;

/**
 * 意见反馈
 */
public class FeedBackInfo {
	private String contact;//联系方式
	private String content;//反馈内容
	private String ip;

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
