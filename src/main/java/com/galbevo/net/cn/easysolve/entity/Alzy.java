/*
 * Holds six String fields behind plain getters and setters. Each setter stores its argument as
 * given, including null, with no trimming or checking.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

public class Alzy implements Serializable{

	private String id;
	private String dsr;
	private String pjjg;
	/**
	 * The time is kept as text, so no parsing happens here and any format a caller passes is
	 * stored unchanged.
	 */
	private String systime;
	private String xm;
	private String mediatorid;
	public String getMediatorid() {
		return mediatorid;
	}
	public void setMediatorid(String mediatorid) {
		this.mediatorid = mediatorid;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDsr() {
		return dsr;
	}
	public void setDsr(String dsr) {
		this.dsr = dsr;
	}
	public String getPjjg() {
		return pjjg;
	}
	public void setPjjg(String pjjg) {
		this.pjjg = pjjg;
	}
	public String getSystime() {
		return systime;
	}
	public void setSystime(String systime) {
		this.systime = systime;
	}
	
}
