/*
 * Serializable record of nine string fields. Every setter stores its argument with leading and
 * trailing whitespace removed and passes null through unchanged, so values set through setters
 * come back trimmed or null. No constructor is declared, so all fields start as null.
 */
package com.galbevo.net.cn.pt.model;

import java.io.Serializable;

public class TAppXtVersion implements Serializable {
    private String id;
    private String versionname;
    private String versioncode;
    private String wjlj;
    private String wj;
    private String xtId;

    public String getXtId() {
        return xtId;
    }

    public void setXtId(String xtId) {
        // Example: " 12 " is stored as "12"; the null check keeps trim from being called on null,
        // which would throw NullPointerException.
        this.xtId = xtId == null ? null : xtId.trim();
    }

    public String getXtName() {
        return xtName;
    }

    public void setXtName(String xtName) {
        this.xtName = xtName == null ? null : xtName.trim();
    }

    public String getXtLx() {
        return xtLx;
    }

    public void setXtLx(String xtLx) {
        this.xtLx = xtLx == null ? null : xtLx.trim();
    }

    /**
     * xtName and xtLx are declared after the methods that use them; field order in a Java class
     * does not limit access from methods.
     */
    private String xtName;
    private String xtLx;

    private String zt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname == null ? null : versionname.trim();
    }

    public String getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode == null ? null : versioncode.trim();
    }


    public String getWjlj() {
        return wjlj;
    }

    public void setWjlj(String wjlj) {
        this.wjlj = wjlj == null ? null : wjlj.trim();
    }

    public String getWj() {
        return wj;
    }

    public void setWj(String wj) {
        this.wj = wj == null ? null : wj.trim();
    }

}
