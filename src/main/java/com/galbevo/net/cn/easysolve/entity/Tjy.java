/*
 * Read-only mediator row of strings. Any field absent from the source JSON stays null, since there
 * are no setters or defaults.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

/**
 * 可选的调解员（user_list 的行）
 */
public class Tjy implements Serializable {

	private String id;
	private String loginname;
	private String xm;
	private String scly;
	private String orgname;

	public String getId() {
		return id;
	}

	public String getLoginname() {
		return loginname;
	}

	public String getXm() {
		return xm;
	}

	public String getScly() {
		return scly;
	}

	public String getOrgname() {
		return orgname;
	}
}
