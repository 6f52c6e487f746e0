/*
 * Plain data record that Gson fills from JSON, with two static factories: objectFromData parses
 * one object, and arrayRelationCaseResultFromData parses a JSON array into an ArrayList. Gson
 * matches JSON keys to these field names by reflection, so renaming a field silently stops it
 * being filled.
 */
package com.galbevo.ycsqydbg.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RelationCaseResult {

        private String id;
        private String spdid;
        private String ajbs;
        private String ahqc;
        private String systime;
        private String cjr;
        private String cjrid;
        private String isdel;
        private String fydm;
        private String dsrmc;
        /**
         * qybz is a primitive, so when its key is missing the value stays 0 rather than null.
         */
        private int qybz;

        public static RelationCaseResult objectFromData(String str) {

        // Gson returns null when str is null, and malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(str, RelationCaseResult.class);
    }

        public static List<RelationCaseResult> arrayRelationCaseResultFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<RelationCaseResult>,
        // which a plain class literal would lose to erasure. Because of this, the elements become
        // RelationCaseResult objects rather than maps.
        Type listType = new TypeToken<ArrayList<RelationCaseResult>>() {
    }.getType();

        return new Gson().fromJson(str, listType);
    }

        public String getId() {
        return id;
    }

        public void setId(String id) {
        this.id = id;
    }

        public String getSpdid() {
        return spdid;
    }

        public void setSpdid(String spdid) {
        this.spdid = spdid;
    }

        public String getAjbs() {
        return ajbs;
    }

        public void setAjbs(String ajbs) {
        this.ajbs = ajbs;
    }

        public String getAhqc() {
        return ahqc;
    }

        public void setAhqc(String ahqc) {
        this.ahqc = ahqc;
    }

        public String getSystime() {
        return systime;
    }

        public void setSystime(String systime) {
        this.systime = systime;
    }

        public String getCjr() {
        return cjr;
    }

        public void setCjr(String cjr) {
        this.cjr = cjr;
    }

        public String getCjrid() {
        return cjrid;
    }

        public void setCjrid(String cjrid) {
        this.cjrid = cjrid;
    }

        public String getIsdel() {
        return isdel;
    }

        public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

        public String getFydm() {
        return fydm;
    }

        public void setFydm(String fydm) {
        this.fydm = fydm;
    }

        public String getDsrmc() {
        return dsrmc;
    }

        public void setDsrmc(String dsrmc) {
        this.dsrmc = dsrmc;
    }

        public int getQybz() {
        return qybz;
    }

        public void setQybz(int qybz) {
        this.qybz = qybz;
    }

}
