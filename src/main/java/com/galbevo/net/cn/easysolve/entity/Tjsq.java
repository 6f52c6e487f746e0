/*
 * A Serializable bean of seven String fields. Each getter and setter returns or stores its value
 * unchanged, and a field stays null until it is set.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

public class Tjsq implements Serializable {
    private String bmxtUserClzt;
    private String jflxmc;
    private String sqr;
    private String tjzt;
    private String id;
    private String tjymc;

    /**
     * systime is a String, so no date parsing or formatting happens here. Callers get back exactly
     * the text they stored, in whatever format it arrived.
     */
    private String systime;

    public String getTjymc() {
        return tjymc;
    }

    public void setTjymc(String tjymc) {
        this.tjymc = tjymc;
    }

    public String getBmxtUserClzt() {
        return bmxtUserClzt;
    }

    public void setBmxtUserClzt(String bmxtUserClzt) {
        this.bmxtUserClzt = bmxtUserClzt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTjzt() {
        return tjzt;
    }

    public void setTjzt(String tjzt) {
        this.tjzt = tjzt;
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

    public String getSystime() {
        return systime;
    }

    public void setSystime(String systime) {
        this.systime = systime;
    }
}
