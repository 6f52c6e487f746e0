/*
 * Holds one flat record of String and Integer fields, mostly describing a stored file going by the
 * field comments, exposed only through getters and setters with no validation, so every value is
 * kept exactly as set. It implements Serializable, and each field is a String or an Integer, both
 * serializable types, so an instance can go through Java serialization without custom code.
 */
package com.galbevo.ycsqydbg.model;

import java.io.Serializable;

/**
 * No constructor is declared, so a new instance starts with every field null until a setter fills
 * it.
 */
public class OaSysClxxModel implements Serializable {
    /**
     * Nothing here generates or checks this value; whoever creates the record must set it.
     */
    private String id;
    private String fydm;//法院代码
    private String nodeid;//节点id
    private String mkbm;//模块编码
    private String spdid;//审批单id
    private String spdbm;//审批单标码
    private String lx;//类型
    private String lxmc;//类型名称
    /**
     * Integer rather than int, so an unset size is null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer wjdx;//文件大小
    private String wjmc;//文件名称
    private String wjlx;//文件类型
    private String wjdz;//文件地址
    private String scr;//上传人id
    private String scrmc;//上传人名称
    private String scip;//上传ip地址
    /**
     * scsj and systime are stored as strings, so their format is whatever the setter received;
     * nothing in this class parses or compares them.
     */
    private String scsj;//上传时间
    private String systime;// 系统时间
    /**
     * Also a nullable Integer; comparing it with == against an int literal unboxes it and fails
     * with NullPointerException when it is null.
     */
    private Integer zfbz;// 作废标志
    private String keyFile;//key文件
    public String getKeyFile() {
        return keyFile;
    }
    public void setKeyFile(String keyFile) {
        this.keyFile = keyFile;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getMkbm() {
        return mkbm;
    }

    public void setMkbm(String mkbm) {
        this.mkbm = mkbm;
    }

    public String getSpdbm() {
        return spdbm;
    }

    public void setSpdbm(String spdbm) {
        this.spdbm = spdbm;
    }

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public Integer getWjdx() {
        return wjdx;
    }

    public void setWjdx(Integer wjdx) {
        this.wjdx = wjdx;
    }

    public String getWjmc() {
        return wjmc;
    }

    public void setWjmc(String wjmc) {
        this.wjmc = wjmc;
    }

    public String getWjlx() {
        return wjlx;
    }

    public void setWjlx(String wjlx) {
        this.wjlx = wjlx;
    }

    public String getWjdz() {
        return wjdz;
    }

    public void setWjdz(String wjdz) {
        this.wjdz = wjdz;
    }

    public String getScr() {
        return scr;
    }

    public void setScr(String scr) {
        this.scr = scr;
    }

    public String getScrmc() {
        return scrmc;
    }

    public void setScrmc(String scrmc) {
        this.scrmc = scrmc;
    }

    public String getScip() {
        return scip;
    }

    public void setScip(String scip) {
        this.scip = scip;
    }

    public String getScsj() {
        return scsj;
    }

    public void setScsj(String scsj) {
        this.scsj = scsj;
    }

    public String getSystime() {
        return systime;
    }

    public void setSystime(String systime) {
        this.systime = systime;
    }

    public String getSpdid() {
        return spdid;
    }

    public void setSpdid(String spdid) {
        this.spdid = spdid;
    }

    public Integer getZfbz() {
        return zfbz;
    }

    public void setZfbz(Integer zfbz) {
        this.zfbz = zfbz;
    }
}
