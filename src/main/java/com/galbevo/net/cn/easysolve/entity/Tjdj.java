/*
 * A plain Serializable bean of six String fields with matching getters and setters. Nothing is
 * validated, trimmed or derived, and every field stays null until it is set.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

public class Tjdj implements Serializable {
    private String bsqr;
    private String sqr;
    /**
     * jflxmc and jflx are set independently, and nothing here keeps one consistent with the other.
     */
    private String jflxmc;
    private String jflx;
    private String dsrsqsx;
    private String jfjyqk;

    public String getBsqr() {
        return bsqr;
    }

    public void setBsqr(String bsqr) {
        this.bsqr = bsqr;
    }

    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    public String getJflxmc() {
        return jflxmc;
    }

    public void setJflxmc(String jflxmc) {
        this.jflxmc = jflxmc;
    }

    public String getJflx() {
        return jflx;
    }

    public void setJflx(String jflx) {
        this.jflx = jflx;
    }

    public String getDsrsqsx() {
        return dsrsqsx;
    }

    public void setDsrsqsx(String dsrsqsx) {
        this.dsrsqsx = dsrsqsx;
    }

    public String getJfjyqk() {
        return jfjyqk;
    }

    public void setJfjyqk(String jfjyqk) {
        this.jfjyqk = jfjyqk;
    }
}
