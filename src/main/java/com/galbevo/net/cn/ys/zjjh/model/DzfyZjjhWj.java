/*
 * Holds one file record as a serializable bean with a getter and setter per field; four of the
 * string setters normalise their input and the rest store it as given.
 */
package com.galbevo.net.cn.ys.zjjh.model;

import java.io.Serializable;

/**
 * 证据交换文件信息实体类
 */
public class DzfyZjjhWj implements Serializable {
    private String id;
    
    private String zjid;
    
    /**
     * ZjjhWjAdapter shows this value as the row label.
     */
    private String wjmc;
    
    private String wjlj;

    /**
     * Boxed, so it stays null when it is never set.
     */
    private Integer pxh;
    
    private String password;
    
    private Integer uploadFtp;
    
    private String fydm;
    
    private String dabs;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Integer getUploadFtp() {
		return uploadFtp;
	}

	public void setUploadFtp(Integer uploadFtp) {
		this.uploadFtp = uploadFtp;
	}

	public String getDabs() {
		return dabs;
	}

	public void setDabs(String dabs) {
		this.dabs = dabs;
	}

	public String getFydm() {
		return fydm;
	}

	public void setFydm(String fydm) {
		this.fydm = fydm;
	}

	public String getId() {
		return id;
	}

	/**
	 * The setters for id, zjid, wjmc and wjlj trim their input and keep null as null, so "  a.pdf
	 * " is stored as "a.pdf"; the other setters store values unchanged.
	 */
	public void setId(String id) {
		this.id = id == null ? null : id.trim();
	}

	public String getZjid() {
		return zjid;
	}

	public void setZjid(String zjid) {
		this.zjid = zjid == null ? null : zjid.trim();
	}

	public String getWjmc() {
		return wjmc;
	}

	public void setWjmc(String wjmc) {
		this.wjmc = wjmc == null ? null : wjmc.trim();
	}

	public String getWjlj() {
		return wjlj;
	}

	public void setWjlj(String wjlj) {
		this.wjlj = wjlj == null ? null : wjlj.trim();
	}

	public Integer getPxh() {
		return pxh;
	}

	public void setPxh(Integer pxh) {
		this.pxh = pxh;
	}
	
}
