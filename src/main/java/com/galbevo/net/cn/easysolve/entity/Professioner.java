/*
 * Row for experts and mediators holding id, xm, address and userType. ZhuanJiaDetailActivity
 * receives the id as its id extra.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

/**
 * 专家、调解员（special_list、user_list 的行）
 */
public class Professioner implements Serializable {

	private String id;
	private String xm;
	private String address;
	private String userType;

	public String getId() {
		return id;
	}

	public String getXm() {
		return xm;
	}

	public String getAddress() {
		return address;
	}

	public String getUserType() {
		return userType;
	}
}
