/*
 * Read-only holder for login and mediator data. It has only getters, so its fields are set
 * reflectively, for instance by a JSON mapper, and any field absent from the source stays null.
 * Serializable lets it travel in intent extras or bundles.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

/**
 * 登录用户、调解员信息（courtInfo、user、info）
 */
public class CourtInfo implements Serializable {

	/**
	 * Role code kept as text, with the values listed on Util.
	 */
	private String lx;
	private String address;
	private String mobile;
	private String zjhm;
	private String sex;
	private String userName;
	private String parentId;
	private String userId;
	private String sjy;
	private String ajbd;

	public String getLx() {
		return lx;
	}

	public String getAddress() {
		return address;
	}

	public String getMobile() {
		return mobile;
	}

	public String getZjhm() {
		return zjhm;
	}

	public String getSex() {
		return sex;
	}

	public String getUserName() {
		return userName;
	}

	public String getParentId() {
		return parentId;
	}

	public String getUserId() {
		return userId;
	}

	public String getSjy() {
		return sjy;
	}

	public String getAjbd() {
		return ajbd;
	}
}
