/*
 * Holds one record of named values as a mutable bean. It has String fields and boxed Integer
 * fields, each read and written through its own getter and setter, with no checks, conversion or
 * derived values. Nothing here parses or validates, so whatever a caller stores is returned as is,
 * including null.
 */
package com.galbevo.ycsqydbg.cwgl.model;

/**
 * Has only the implicit no-argument constructor, so an instance starts with every field null and
 * is filled one setter at a time.
 */
public class CcsqDzModel {

    private String id;
    private String sfmc;
    /**
     * Every numeric field is Integer rather than int, so an unset value stays null. Assigning a
     * getter's result to an int unboxes it and throws NullPointerException when the field was
     * never set.
     */
    private Integer bjbz;
    private Integer jjbz;
    private Integer qtrybz;
    private Integer wjbjbz;
    private Integer wjjjbz;
    private Integer wjqtrybz;
    private Integer hsbz;
    private Integer xs;
    private String yf;
    private String fw;
    private String fwmc;
    /**
     * jtfsw, hsfsw and qtfy have no counterpart in ClfBzModel. That class otherwise shares these
     * field names but stores them as int.
     */
    private Integer jtfsl;
    private Integer jtfsw;
    private Integer hsfsl;
    private Integer hsfsw;
    private Integer qtfy;
    private Integer sfpdyc;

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
     * Like the other getters, returns the stored reference itself, so null means the value was
     * never set or was set to null.
     */
    public Integer getSfpdyc() {
        return sfpdyc;
    }

    public void setSfpdyc(Integer sfpdyc) {
        this.sfpdyc = sfpdyc;
    }
}
