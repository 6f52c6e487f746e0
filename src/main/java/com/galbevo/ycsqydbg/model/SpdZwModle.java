/*
 * Holds a parsed JSON record of String and int fields; the int fields read 0 when their key is
 * absent. objectFromData builds it from JSON text with Gson, and the accessors copy values in and
 * out without checks.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;

public class SpdZwModle {
    private String sysTime;
    private String createUserName;
    private String createUserId;
    /**
     * qybz reads 0 when missing, which is indistinguishable from an explicit 0.
     */
    private int qybz;
    private String id;
    private String spid;
    private String fydm;
    private String wjlj;

    /**
     * Declared apart from the other text fields but parsed the same way: an absent key leaves
     * null.
     */
    private String pdflj;
    private String pdfgzlj;
    private String keyFile;

    /**
     * zfbz, sfdg, sfgz and sfgwjh are ints, so a JSON true or false, or a non-integer, fails
     * parsing, while dyfs between them is a String and accepts any scalar as text.
     */
    private int zfbz;
    private String dyfs;
    private int sfdg;
    private int sfgz;

    private int sfgwjh;

    public String getKeyFile() {
        return keyFile;
    }

    public void setKeyFile(String keyFile) {
        this.keyFile = keyFile;
    }

    public String getPdflj() {
        return pdflj;
    }

    public void setPdflj(String pdflj) {
        this.pdflj = pdflj;
    }

    public String getPdfgzlj() {
        return pdfgzlj;
    }

    public void setPdfgzlj(String pdfgzlj) {
        this.pdfgzlj = pdfgzlj;
    }

    /**
     * Creates a new Gson per call; null or empty input yields null, malformed input throws
     * JsonSyntaxException, and unknown keys are ignored.
     */
    public static SpdZwModle objectFromData(String str) {
        return new Gson().fromJson(str, SpdZwModle.class);
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public int getQybz() {
        return qybz;
    }

    public void setQybz(int qybz) {
        this.qybz = qybz;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm;
    }

    public String getWjlj() {
        return wjlj;
    }

    public void setWjlj(String wjlj) {
        this.wjlj = wjlj;
    }

    public int getZfbz() {
        return zfbz;
    }

    public void setZfbz(int zfbz) {
        this.zfbz = zfbz;
    }

    public String getDyfs() {
        return dyfs;
    }

    public void setDyfs(String dyfs) {
        this.dyfs = dyfs;
    }

    public int getSfdg() {
        return sfdg;
    }

    public void setSfdg(int sfdg) {
        this.sfdg = sfdg;
    }

    public int getSfgz() {
        return sfgz;
    }

    public void setSfgz(int sfgz) {
        this.sfgz = sfgz;
    }

    public int getSfgwjh() {
        return sfgwjh;
    }

    public void setSfgwjh(int sfgwjh) {
        this.sfgwjh = sfgwjh;
    }
}
