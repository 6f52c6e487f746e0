/*
 * Carries one Zjjh record as a serializable bean whose fields are all strings, each with a getter
 * and setter that store and return the value unchanged; fields are declared in between the
 * accessors rather than grouped.
 */
package com.galbevo.net.cn.ys.zjjh.model;

import java.io.Serializable;

public class Zjjh implements Serializable {

	private String id;

    private String userid;

    private String ajbs;

    private String title;

    /**
     * Shown by ZjjhYclAdapter in its tvDrs view.
     */
    private String dsrmc;

    
    public String getDsrmc() {
		return dsrmc;
	}

	public void setDsrmc(String dsrmc) {
		this.dsrmc = dsrmc;
	}

	public String getSjzt() {
		return sjzt;
	}

	public void setSjzt(String sjzt) {
		this.sjzt = sjzt;
	}

	public String getLarq() {
		return larq;
	}

	public void setLarq(String larq) {
		this.larq = larq;
	}

	public String getYdbgVersion() {
		return ydbgVersion;
	}

	public void setYdbgVersion(String ydbgVersion) {
		this.ydbgVersion = ydbgVersion;
	}

	private String sjzt;

	private String larq;
	
    private String ydbgVersion;

	private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSfsx() {
        return sfsx;
    }

    public void setSfsx(String sfsx) {
        this.sfsx = sfsx;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSxrq() {
        return sxrq;
    }

    public void setSxrq(String sxrq) {
        this.sxrq = sxrq;
    }

    private String sfsx;

    /**
     * ZjjhAdapter and ZjjhYclAdapter take the first ten characters, and ZjjhAdapter also parses
     * them as yyyy-MM-dd, so the value must begin with a day in that form.
     */
    private String sxrq;

    /**
     * Bound to the ahqc text view and printed to standard output on each bind by ZjjhAdapter and
     * ZjjhYclAdapter.
     */
    private String ahqc;

    /**
     * Has the same ten-character yyyy-MM-dd requirement as sxrq; ZjjhAdapter shows zjjhbutton only
     * after this day has begun.
     */
    private String fssj;

    public String getAhqc() {
        return ahqc;
    }

    public void setAhqc(String ahqc) {
        this.ahqc = ahqc;
    }

    public String getFssj() {
        return fssj;
    }

    public void setFssj(String fssj) {
        this.fssj = fssj;
    }

    public String getAjbs() {
        return ajbs;
    }

    public void setAjbs(String ajbs) {
        this.ajbs = ajbs;
    }

    public String getDczt() {
        return dczt;
    }

    public void setDczt(String dczt) {
        this.dczt = dczt;
    }

    private String dczt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
