/*
 * Holds eight String fields behind plain accessors. Nothing is converted, trimmed or validated, so
 * each getter returns exactly what the last setter stored, or null if it was never set.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

public class Area implements Serializable{

	private String dm;
	private String id;
	/**
	 * This is a String rather than a number, so callers must parse it before any arithmetic, and
	 * sorting these values as text puts "10" before "9".
	 */
	private String count;
	private String dmms;
	private String name;
	private String areacode;
	private String jflxmc;
	
	private String sjid;

	public String getAreacode() {
		return areacode;
	}
	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}
	public String getJflxmc() {
		return jflxmc;
	}
	public void setJflxmc(String jflxmc) {
		this.jflxmc = jflxmc;
	}
	public String getSjid() {
		return sjid;
	}
	public void setSjid(String sjid) {
		this.sjid = sjid;
	}
	public String getDm() {
		return dm;
	}
	public void setDm(String dm) {
		this.dm = dm;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getDmms() {
		return dmms;
	}
	public void setDmms(String dmms) {
		this.dmms = dmms;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
