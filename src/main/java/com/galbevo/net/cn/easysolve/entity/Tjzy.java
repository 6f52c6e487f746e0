/*
 * Mediation organisation row holding only id and orgname, read through getters.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

/**
 * 调解组织（org_list 的行）
 */
public class Tjzy implements Serializable {

	private String id;
	private String orgname;

	public String getId() {
		return id;
	}

	public String getOrgname() {
		return orgname;
	}
}
