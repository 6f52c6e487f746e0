/*
 * Holds one meeting-level rate row: an id, a level name, three fee amounts, a total, a sort number
 * and a code, exposed through plain getters and setters. The numeric fields are boxed Integers, so
 * unset values read as null.
 */
package com.galbevo.ycsqydbg.model;

public class Hyjb {
    /**
     * ID
     */
    private String id;
    /**
     * 会议级别
     */
    private String hyjb;
    /**
     * 住宿费
     */
    private Integer zsf;
    /**
     * 伙食费
     */
    private Integer hsf;
    /**
     * 其他费用
     */
    private Integer qtfy;
    /**
     * 合计
     */
    private Integer hj;
    /**
     * 排序
     */
    private Integer sortnum;
    /**
     * 范围代码编码
     */
    private String fydm;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHyjb() {
        return hyjb;
    }

    public void setHyjb(String hyjb) {
        this.hyjb = hyjb;
    }

    public Integer getZsf() {
        return zsf;
    }

    public void setZsf(Integer zsf) {
        this.zsf = zsf;
    }

    public Integer getHsf() {
        return hsf;
    }

    public void setHsf(Integer hsf) {
        this.hsf = hsf;
    }

    public Integer getQtfy() {
        return qtfy;
    }

    public void setQtfy(Integer qtfy) {
        this.qtfy = qtfy;
    }

    /**
     * hj is stored like any other field. This class never computes it from zsf, hsf and qtfy, so
     * setting those fees leaves hj unchanged.
     */
    public Integer getHj() {
        return hj;
    }

    public void setHj(Integer hj) {
        this.hj = hj;
    }

    /**
     * Boxed, so sorting on this value must handle null entries before comparing.
     */
    public Integer getSortnum() {
        return sortnum;
    }

    public void setSortnum(Integer sortnum) {
        this.sortnum = sortnum;
    }

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm;
    }
}
