/*
 * Holds a version code, a file path and a file name as plain Strings, each with a getter and
 * setter.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

public class Version implements Serializable {
    /**
     * Because the code is text, comparing two codes as Strings is lexical, so "10" sorts before
     * "9". Parse it first if a numeric check is needed.
     */
    private String versioncode; //最新Version版本号
    private String wjlj; //文件路径
    private String wj;  //文件名

    public String getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public String getWjlj() {
        return wjlj;
    }

    public void setWjlj(String wjlj) {
        this.wjlj = wjlj;
    }

    public String getWj() {
        return wj;
    }

    public void setWj(String wj) {
        this.wj = wj;
    }
}
