/*
 * Holds one schedule record as a mutable, Serializable bean made of String fields, one
 * java.util.Date and several Integer counters, each with a plain getter and setter. Setters store
 * the argument as given, with no validation, trimming or conversion. Getters return exactly what
 * was stored, so any field may be null until it is set.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;
import java.util.Date;

public class MediationSchedule implements Serializable {
    private String id;
    /**
     * djrq is the only Date field. The getter hands back the same mutable Date instance the setter
     * received, so a caller that changes it also changes this record.
     */
    private Date djrq;
    private String hyh;
    /**
     * kssj and jssj are kept as raw Strings, not times. No format is checked here, so any ordering
     * or parsing of them is up to the code that reads them.
     */
    private String kssj;
    private String jssj;
    private String wz;
    private String wzbm;
    private String lxmc;
    private String lxbm;
    private String hys;
    private String videoUrl;
    private String tjid;
    /**
     * dateInt is a separate boxed Integer. Nothing here derives it from djrq or the other way
     * round, so the two can disagree if only one is set.
     */
    private Integer dateInt;
    private String dsrid;
    private String tjyid;

    /**
     * The counters are boxed Integers that start as null. Unboxing an unset one, as in int n =
     * getSqrcount(), throws NullPointerException.
     */
    private Integer sqrcount;
    private Integer bsqrcount;
    private String sqrmc;
    private String bsqrmc;
    private String jflxmc;
    /**
     * isSend is an Integer rather than a boolean, and no range is enforced, so any value,
     * including null, can be stored.
     */
    private Integer isSend;

    private String sqrzz;
    private String bsqrzz;

    public Integer getIsSend() {
        return isSend;
    }

    public void setIsSend(Integer isSend) {
        this.isSend = isSend;
    }

    public String getSqrzz() {
        return sqrzz;
    }

    public void setSqrzz(String sqrzz) {
        this.sqrzz = sqrzz;
    }

    public String getBsqrzz() {
        return bsqrzz;
    }

    public void setBsqrzz(String bsqrzz) {
        this.bsqrzz = bsqrzz;
    }

    public String getJflxmc() {
        return jflxmc;
    }

    public void setJflxmc(String jflxmc) {
        this.jflxmc = jflxmc;
    }

    public String getSqrmc() {
        return sqrmc;
    }

    public void setSqrmc(String sqrmc) {
        this.sqrmc = sqrmc;
    }

    public String getBsqrmc() {
        return bsqrmc;
    }

    public void setBsqrmc(String bsqrmc) {
        this.bsqrmc = bsqrmc;
    }

    public Integer getSqrcount() {
        return sqrcount;
    }

    public void setSqrcount(Integer sqrcount) {
        this.sqrcount = sqrcount;
    }

    public Integer getBsqrcount() {
        return bsqrcount;
    }

    public void setBsqrcount(Integer bsqrcount) {
        this.bsqrcount = bsqrcount;
    }

    public Integer getDateInt() {
        return dateInt;
    }

    public void setDateInt(Integer dateInt) {
        this.dateInt = dateInt;
    }

    public String getDsrid() {
        return dsrid;
    }

    public void setDsrid(String dsrid) {
        this.dsrid = dsrid;
    }

    public String getTjyid() {
        return tjyid;
    }

    public void setTjyid(String tjyid) {
        this.tjyid = tjyid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLxbm() {
        return lxbm;
    }

    public void setLxbm(String lxbm) {
        this.lxbm = lxbm;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public String getWz() {
        return wz;
    }

    public void setWz(String wz) {
        this.wz = wz;
    }

    public String getWzbm() {
        return wzbm;
    }

    public void setWzbm(String wzbm) {
        this.wzbm = wzbm;
    }

    public String getHys() {
        return hys;
    }

    public void setHys(String hys) {
        this.hys = hys;
    }

    public String getHyh() {
        return hyh;
    }

    public void setHyh(String hyh) {
        this.hyh = hyh;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public Date getDjrq() {
        return djrq;
    }

    public void setDjrq(Date djrq) {
        this.djrq = djrq;
    }

    public String getTjid() {
        return tjid;
    }

    public void setTjid(String tjid) {
        this.tjid = tjid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
