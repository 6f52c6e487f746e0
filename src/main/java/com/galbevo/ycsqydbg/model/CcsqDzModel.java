/*
 * Holds one rate record: an id, a month, a city range and its name, and a set of amounts, all
 * exposed through plain getter and setter pairs with no logic or checks. The amounts are boxed
 * Integers, so a value that was never set reads as null rather than 0.
 */
package com.galbevo.ycsqydbg.model;

public class CcsqDzModel {
    /**
     * ID
     */
    private String id;
    /**
     * 省份名称
     */
    private String sfmc;
    /**
     * 补卡补助
     */
    private Integer bjbz;
    /**
     * 交交标准
     */
    private Integer jjbz;
    /**
     * 其他月租
     */
    private Integer qtrybz;
    /**
     * 回审标准
     */
    private Integer hsbz;

    /**
     * 系数
     */
    private Integer xs;
    /**
     * 月份
     */
    private String yf;
    /**
     * 外勤--主任、处长、副主任 补卡补助
     */
    private Integer wjbjbz;
    /**
     * 外勤--主任、处长、副主任 交交标准
     */
    private Integer wjjjbz;
    /**
     * 外勤--主任、处长、副主任 其他月租
     */
    private Integer wjqtrybz;
    /**
     * 城市范围
     */
    private String fw;
    /**
     * 范围名称
     */
    private String fwmc;
    /**
     * 交通费（实际）
     */
    private Integer jtfsl;
    /**
     * 交通费（实报）
     */
    private Integer jtfsw;
    /**
     * 伙食费（实际）
     */
    private Integer hsfsl;
    /**
     * 伙食费（实报）
     */
    private Integer hsfsw;
    /**
     * 其他费用
     */
    private Integer qtfy;
    /**
     * 省份预差费
     */
    private Integer sfpdyc;

    /**
     * Getters return the stored reference and setters replace it, with no copying, trimming or
     * validation.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSfmc() {
        return sfmc;
    }

    public void setSfmc(String sfmc) {
        this.sfmc = sfmc;
    }

    /**
     * Returns null when unset; unboxing it into an int throws a NullPointerException, so callers
     * doing arithmetic must test for null first.
     */
    public Integer getBjbz() {
        return bjbz;
    }

    public void setBjbz(Integer bjbz) {
        this.bjbz = bjbz;
    }

    public Integer getJjbz() {
        return jjbz;
    }

    public void setJjbz(Integer jjbz) {
        this.jjbz = jjbz;
    }

    public Integer getQtrybz() {
        return qtrybz;
    }

    public void setQtrybz(Integer qtrybz) {
        this.qtrybz = qtrybz;
    }

    public Integer getHsbz() {
        return hsbz;
    }

    public void setHsbz(Integer hsbz) {
        this.hsbz = hsbz;
    }

    public Integer getXs() {
        return xs;
    }

    public void setXs(Integer xs) {
        this.xs = xs;
    }

    public String getYf() {
        return yf;
    }

    public void setYf(String yf) {
        this.yf = yf;
    }

    /**
     * The three wj fields hold the same kinds of amount as bjbz, jjbz and qtrybz, kept separately
     * for the group named in their field comments.
     */
    public Integer getWjbjbz() {
        return wjbjbz;
    }

    public void setWjbjbz(Integer wjbjbz) {
        this.wjbjbz = wjbjbz;
    }

    public Integer getWjjjbz() {
        return wjjjbz;
    }

    public void setWjjjbz(Integer wjjjbz) {
        this.wjjjbz = wjjjbz;
    }

    public Integer getWjqtrybz() {
        return wjqtrybz;
    }

    public void setWjqtrybz(Integer wjqtrybz) {
        this.wjqtrybz = wjqtrybz;
    }

    public String getFw() {
        return fw;
    }

    public void setFw(String fw) {
        this.fw = fw;
    }

    public String getFwmc() {
        return fwmc;
    }

    public void setFwmc(String fwmc) {
        this.fwmc = fwmc;
    }

    /**
     * The sl and sw variants of each fee are two independent fields; nothing here derives one from
     * the other.
     */
    public Integer getJtfsl() {
        return jtfsl;
    }

    public void setJtfsl(Integer jtfsl) {
        this.jtfsl = jtfsl;
    }

    public Integer getJtfsw() {
        return jtfsw;
    }

    public void setJtfsw(Integer jtfsw) {
        this.jtfsw = jtfsw;
    }

    public Integer getHsfsl() {
        return hsfsl;
    }

    public void setHsfsl(Integer hsfsl) {
        this.hsfsl = hsfsl;
    }

    public Integer getHsfsw() {
        return hsfsw;
    }

    public void setHsfsw(Integer hsfsw) {
        this.hsfsw = hsfsw;
    }

    public Integer getQtfy() {
        return qtfy;
    }

    public void setQtfy(Integer qtfy) {
        this.qtfy = qtfy;
    }

    /**
     * Setting any amount to null is accepted and stored as is.
     */
    public Integer getSfpdyc() {
        return sfpdyc;
    }

    public void setSfpdyc(Integer sfpdyc) {
        this.sfpdyc = sfpdyc;
    }
}
