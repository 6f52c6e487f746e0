/*
 * A serializable record of nine string fields describing a version entry. Every setter except
 * setZt trims its argument and passes null through unchanged, so a value set through them never
 * carries surrounding whitespace.
 */
package com.galbevo.ydbgoutline.model;

import java.io.Serializable;

public class TAppXtVersion implements Serializable {
    private String id;

    private String versionname;

    private String versioncode;

    private String wjlj;

    private String wj;

    private String xtId;

    private String xtName;

    private String xtLx;

    private String zt;


    public String getZt() {
        return zt;
    }

    /**
     * Unlike the other setters, this stores the value exactly as given, without trimming.
     */
    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Null stays null instead of throwing on trim; for example " 42 " is stored as "42", and
        // an all-space string becomes empty.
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

    public String getXtId() {
        return xtId;
    }

    public void setXtId(String xtId) {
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
}
