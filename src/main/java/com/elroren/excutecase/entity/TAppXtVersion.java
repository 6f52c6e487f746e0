/*
 * Serializable holder for one version record of a system entry. Setters trim surrounding
 * whitespace and keep null as null, except setZt, which stores its value untrimmed.
 */
package com.elroren.excutecase.entity;

import java.io.Serializable;

public class TAppXtVersion implements Serializable {
    /**
     * 编号
     */
    private String id;

    /**
     * 版本名称
     */
    private String versionname;

    /**
     * 版本号
     */
    private String versioncode;

    /**
     * 文件路径
     */
    private String wjlj;

    /**
     * 文件名字
     */
    private String wj;

    /**
     * 系统id
     */
    private String xtId;

    /**
     * 系统名称
     */
    private String xtName;

    /**
     * 系统类型
     */
    private String xtLx;

    /**
     * 状态
     */
    private String zt;

    /**
     * Unlike the other fields, zt is stored untrimmed, so " 1 " stays " 1 ".
     */
    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Null passes through unchanged; otherwise leading and trailing whitespace is removed, so
        // " abc " is stored as "abc".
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
        // Held as text, so any numeric comparison must parse it first; compared as strings, "10"
        // sorts before "9".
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
