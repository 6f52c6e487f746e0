/*
 * Holds three String fields behind plain getters and setters. Values are stored as given, null
 * included, with no parsing.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

public class CountMap implements Serializable{
	
	private String rm;
	private String hy;
	private String xz;

	public String getRm() {
		return rm;
	}
	public void setRm(String rm) {
		this.rm = rm;
	}
	public String getHy() {
		return hy;
	}
	public void setHy(String hy) {
		this.hy = hy;
	}
	public String getXz() {
		return xz;
	}
	public void setXz(String xz) {
		this.xz = xz;
	}
}
