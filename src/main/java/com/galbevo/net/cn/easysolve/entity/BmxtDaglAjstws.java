/*
 * Holds fifteen String fields and three Integer fields behind getters and setters. Nine of the
 * String setters trim their argument and keep null as null. The setters for id, yslj, ysmc, jlid,
 * wjgs and sysTime store the value untouched, so whether surrounding spaces survive depends on
 * which field holds the value.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

public class BmxtDaglAjstws implements Serializable{
    private String id;

    private String yslj;

    private String ysmc;

    /**
     * isfx, sfdc and xh are Integer, not int, so each can be null. Unboxing a null into an int, as
     * in an if test or arithmetic, throws NullPointerException.
     */
    private Integer isfx;

    private Integer sfdc;

    private String jlid;

	private String ajbs;

    private String fydm;

    private String xsmc;

    private String wjmc;

    private String wjlj;

    private String wjgs;

    private String cjrbm;

    private String cjr;

    private String sysTime;

    private String mlid;

    private String mlmc;

    private Integer xh;
    
    

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getYslj() {
		return yslj;
	}

	public void setYslj(String yslj) {
		this.yslj = yslj;
	}

	public String getYsmc() {
		return ysmc;
	}

	public void setYsmc(String ysmc) {
		this.ysmc = ysmc;
	}

	public Integer getIsfx() {
		return isfx;
	}

	public void setIsfx(Integer isfx) {
		this.isfx = isfx;
	}

	public Integer getSfdc() {
		return sfdc;
	}

	public void setSfdc(Integer sfdc) {
		this.sfdc = sfdc;
	}

	public String getJlid() {
		return jlid;
	}

	public void setJlid(String jlid) {
		this.jlid = jlid;
	}

	public String getAjbs() {
        return ajbs;
    }

    public void setAjbs(String ajbs) {
        // The null check must come first because calling trim on null would throw. trim strips
        // only leading and trailing whitespace, so "  x  " becomes "x" and "   " becomes an empty
        // string rather than null.
        this.ajbs = ajbs == null ? null : ajbs.trim();
    }

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm == null ? null : fydm.trim();
    }

    public String getXsmc() {
        return xsmc;
    }

    public void setXsmc(String xsmc) {
        this.xsmc = xsmc == null ? null : xsmc.trim();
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

    public String getWjgs() {
		return wjgs;
	}

	/**
	 * Unlike the neighbouring file fields, wjgs is stored without trimming.
	 */
	public void setWjgs(String wjgs) {
		this.wjgs = wjgs;
	}

	public String getCjrbm() {
        return cjrbm;
    }

    public void setCjrbm(String cjrbm) {
        this.cjrbm = cjrbm == null ? null : cjrbm.trim();
    }

    public String getCjr() {
        return cjr;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr == null ? null : cjr.trim();
    }

    public String getSysTime() {
        return sysTime;
    }

    /**
     * sysTime is a String and is stored as given, with no trimming or parsing.
     */
    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getMlid() {
        return mlid;
    }

    public void setMlid(String mlid) {
        this.mlid = mlid == null ? null : mlid.trim();
    }

    public String getMlmc() {
        return mlmc;
    }

    public void setMlmc(String mlmc) {
        this.mlmc = mlmc == null ? null : mlmc.trim();
    }

    public Integer getXh() {
        return xh;
    }

    public void setXh(Integer xh) {
        this.xh = xh;
    }
}
