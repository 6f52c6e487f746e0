/*
 * Parses one flat JSON object, or a JSON array of them, into this class with Gson, matching keys
 * to field names; the remaining members are plain getters and setters. Every numeric field is a
 * primitive int, so absent keys read back as 0 rather than null.
 */
package com.galbevo.ycsqydbg.cwgl.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClfBzModel {

    /**
     * id and the other String fields stay null when their key is missing from the JSON.
     */
    private String id;
    private String sfmc;
    private int bjbz;
    private int jjbz;
    private int qtrybz;
    private int wjbjbz;
    private int wjjjbz;
    private int wjqtrybz;
    private int hsbz;
    private int xs;
    private String yf;
    private String fw;
    private String fwmc;
    /**
     * Only jtfsl and hsfsl are present here. JSON keys named jtfsw, hsfsw or qtfy, which
     * CcsqDzModel holds, are skipped when parsing into this class.
     */
    private int jtfsl;
    private int hsfsl;
    private int sfpdyc;

    /**
     * Builds a new Gson per call; a null string yields null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static ClfBzModel objectFromData(String str) {

        return new Gson().fromJson(str, ClfBzModel.class);
    }

    /**
     * The anonymous TypeToken subclass records ArrayList<ClfBzModel> so Gson creates ClfBzModel
     * elements. A plain List class would give it no element type, and it would yield maps instead.
     */
    public static List<ClfBzModel> arrayClfBzModelFromData(String str) {

        Type listType = new TypeToken<ArrayList<ClfBzModel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getWjbjbz() {
        return wjbjbz;
    }

    public void setWjbjbz(int wjbjbz) {
        this.wjbjbz = wjbjbz;
    }

    public int getWjjjbz() {
        return wjjjbz;
    }

    public void setWjjjbz(int wjjjbz) {
        this.wjjjbz = wjjjbz;
    }

    public int getWjqtrybz() {
        return wjqtrybz;
    }

    public void setWjqtrybz(int wjqtrybz) {
        this.wjqtrybz = wjqtrybz;
    }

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

    public int getBjbz() {
        return bjbz;
    }

    public void setBjbz(int bjbz) {
        this.bjbz = bjbz;
    }

    public int getJjbz() {
        return jjbz;
    }

    public void setJjbz(int jjbz) {
        this.jjbz = jjbz;
    }

    public int getQtrybz() {
        return qtrybz;
    }

    public void setQtrybz(int qtrybz) {
        this.qtrybz = qtrybz;
    }

    public int getHsbz() {
        return hsbz;
    }

    public void setHsbz(int hsbz) {
        this.hsbz = hsbz;
    }

    public int getXs() {
        return xs;
    }

    public void setXs(int xs) {
        this.xs = xs;
    }

    public String getYf() {
        return yf;
    }

    public void setYf(String yf) {
        this.yf = yf;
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

    public int getJtfsl() {
        return jtfsl;
    }

    public void setJtfsl(int jtfsl) {
        this.jtfsl = jtfsl;
    }

    public int getHsfsl() {
        return hsfsl;
    }

    public void setHsfsl(int hsfsl) {
        this.hsfsl = hsfsl;
    }

    public int getSfpdyc() {
        return sfpdyc;
    }

    public void setSfpdyc(int sfpdyc) {
        this.sfpdyc = sfpdyc;
    }
}
