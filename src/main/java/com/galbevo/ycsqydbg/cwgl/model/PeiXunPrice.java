/*
 * Holds one price record parsed from JSON with Gson, whose field names must match the JSON keys
 * exactly; the two static factories turn a JSON object or a JSON array into instances, and the
 * getters and setters expose each field unchanged.
 */
package com.galbevo.ycsqydbg.cwgl.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PeiXunPrice {

    private String id;
    private String bm;
    private String bmmc;
    private String zsf;
    private String hsf;
    private String qt;
    private String xdrid;
    private String xdr;
    /**
     * Primitive long, so a missing or null systime key leaves 0 rather than null, unlike the
     * String fields.
     */
    private long systime;
    private String fydm;

    /**
     * Builds a fresh Gson per call; a null input string yields null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static PeiXunPrice objectFromData(String str) {

        return new Gson().fromJson(str, PeiXunPrice.class);
    }

    public static List<PeiXunPrice> arrayPeiXunPriceFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type ArrayList<PeiXunPrice> at
        // runtime; with a plain List.class Gson would fill the list with maps instead of
        // PeiXunPrice objects.
        Type listType = new TypeToken<ArrayList<PeiXunPrice>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBm() {
        return bm;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    public String getZsf() {
        return zsf;
    }

    public void setZsf(String zsf) {
        this.zsf = zsf;
    }

    public String getHsf() {
        return hsf;
    }

    public void setHsf(String hsf) {
        this.hsf = hsf;
    }

    public String getQt() {
        return qt;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }

    public String getXdrid() {
        return xdrid;
    }

    public void setXdrid(String xdrid) {
        this.xdrid = xdrid;
    }

    public String getXdr() {
        return xdr;
    }

    public void setXdr(String xdr) {
        this.xdr = xdr;
    }

    public long getSystime() {
        return systime;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm;
    }
}
