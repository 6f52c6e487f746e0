/*
 * Maps one JSON entry of a code list into twelve String fields. A static helper turns a JSON array
 * into a list of these objects. The sample block above the fields shows one entry's shape; every
 * field is a String, so entries written as null in the JSON stay null here.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Fydm {

    /**
     * dm : 330200
     * dmms : 宁波
     * gfdm : null
     * xssx : null
     * qybz : 1
     * czbz : 0
     * sm : null
     * fyjc : 宁波
     * sjdm : null
     * fydz : 3
     * fyjb : 2
     * area : 宁波
     */

    private String dm;
    private String dmms;                                //代码描述
    private String gfdm;
    private String xssx;
    private String qybz;
    private String czbz;
    private String sm;
    private String fyjc;
    private String sjdm;
    private String fydz;
    private String fyjb;
    private String area;

    /**
     * Parses a JSON array into a new list each time with a fresh Gson instance, matching JSON keys
     * to field names. Keys with no matching field are ignored, and missing keys leave their field
     * null. Malformed JSON makes Gson throw a JsonSyntaxException.
     */
    public static List<Fydm> objectFromData(String str) {

        // The anonymous TypeToken subclass keeps the full List<Fydm> type at runtime, which the
        // erased List class alone would lose, so Gson builds Fydm objects instead of generic maps.
        return new Gson().fromJson(str, new TypeToken<List<Fydm>>() {
        }.getType());
    }

    /**
     * Getters and setters pass values through unchanged, so a code arrives exactly as written in
     * the JSON.
     */
    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getDmms() {
        return dmms;
    }

    public void setDmms(String dmms) {
        this.dmms = dmms;
    }

    public String getGfdm() {
        return gfdm;
    }

    public void setGfdm(String gfdm) {
        this.gfdm = gfdm;
    }

    public String getXssx() {
        return xssx;
    }

    public void setXssx(String xssx) {
        this.xssx = xssx;
    }

    public String getQybz() {
        return qybz;
    }

    public void setQybz(String qybz) {
        this.qybz = qybz;
    }

    public String getCzbz() {
        return czbz;
    }

    public void setCzbz(String czbz) {
        this.czbz = czbz;
    }

    public String getSm() {
        return sm;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    public String getFyjc() {
        return fyjc;
    }

    public void setFyjc(String fyjc) {
        this.fyjc = fyjc;
    }

    public String getSjdm() {
        return sjdm;
    }

    public void setSjdm(String sjdm) {
        this.sjdm = sjdm;
    }

    public String getFydz() {
        return fydz;
    }

    public void setFydz(String fydz) {
        this.fydz = fydz;
    }

    public String getFyjb() {
        return fyjb;
    }

    public void setFyjb(String fyjb) {
        this.fyjb = fyjb;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
