/*
 * Holds nine String fields behind plain accessors. Each setter stores its argument unchanged,
 * including null, and each getter returns the stored value.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

public class Dzsd implements Serializable{
	
	private String id;
	private String ahqc;
	private String wjmc;
	private String dsrmc;
	/**
	 * The time fields here are text, so compareTo orders them by character. That matches time
	 * order only when every value uses the same fixed-width format.
	 */
	private String czsj;
	private String password;
	private String bt;
	private String qssj;
	private String sdsj;

	public String getAhqc() {
		return ahqc;
	}
	public void setAhqc(String ahqc) {
		this.ahqc = ahqc;
	}
	public String getWjmc() {
		return wjmc;
	}
	public void setWjmc(String wjmc) {
		this.wjmc = wjmc;
	}
	public String getDsrmc() {
		return dsrmc;
	}
	public void setDsrmc(String dsrmc) {
		this.dsrmc = dsrmc;
	}
	public String getCzsj() {
		return czsj;
	}
	public void setCzsj(String czsj) {
		this.czsj = czsj;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getBt() {
		return bt;
	}
	public void setBt(String bt) {
		this.bt = bt;
	}
	public String getQssj() {
		return qssj;
	}
	public void setQssj(String qssj) {
		this.qssj = qssj;
	}
	public String getSdsj() {
		return sdsj;
	}
	public void setSdsj(String sdsj) {
		this.sdsj = sdsj;
	}
	
	
}
