/*
 * Maps one person record from JSON through Gson, one field per key, with static factories for a
 * single object and for an array; the rest is plain accessors with no checks or conversion.
 */
package com.galbevo.ycsqydbg.cwgl.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PersonData {

    private String idcard;
    private String bmbm;
    private String fymc;
    private String rank;
    private String sjhm;
    private String fydm;
    private String userid;
    private String username;
    /**
     * Gson matches by field name, so this field reads the snake_case key rank_text while the
     * others use their own plain names; renaming it leaves the value null without any error.
     */
    private String rank_text;
    private String bmmc;

    /**
     * Same pattern as the list factory: a new Gson on each call, and null for null input.
     */
    public static PersonData objectFromData(String str) {

        return new Gson().fromJson(str, PersonData.class);
    }

    public static List<PersonData> arrayPersonDataFromData(String str) {

        // Example: the input [{"userid":"7"},{}] gives a list of two PersonData, the first with
        // userid "7" and every other field null, the second with all fields null.
        Type listType = new TypeToken<ArrayList<PersonData>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getRank_text() {
        return rank_text;
    }

    public void setRank_text(String rank_text) {
        this.rank_text = rank_text;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBmbm() {
        return bmbm;
    }

    public void setBmbm(String bmbm) {
        this.bmbm = bmbm;
    }

    public String getFymc() {
        return fymc;
    }

    public void setFymc(String fymc) {
        this.fymc = fymc;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getSjhm() {
        return sjhm;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }
}
