/*
 * Court is a plain data record for one court entry, filled from JSON by Gson. objectFromData
 * parses a single JSON object, and arrayCourtFromData parses a JSON array into a list of them.
 * Gson sets the private fields by reflection, matching JSON keys to field names, so renaming a
 * field changes which key it reads. The getters and setters pass values through without checks,
 * and CourtAdapter reads courtStdName for display.
 */
package com.galbevo.net.cn.pt.yongcheshenqing.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

    public class Court {

        /**
         * An int field whose key is absent from the JSON stays 0, and a String field stays null,
         * so callers cannot tell a missing value from a real 0.
         */
        private int areaMark;
        private String areaName;
        private int areaPreparation;
        private int areaType;
        private int basicArea;
        private String basicAreaName;
        private int courtArea;
        private int courtAreaNo;
        private String courtCode;
        private int courtGradation;
        private int courtLevel;
        private int courtNo;
        private String courtShortName;
        private String courtStdName;
        private int courtStdNo;
        /**
         * Typed as Object, so Gson picks a generic shape from the JSON: a number becomes a Double,
         * an object a map, an array a list, and null stays null.
         */
        private Object lastPush;
        private String pinyinFull;
        private String pinyinShort;
        private int sortNo;

        /**
         * A new Gson is built on every call. A null input returns null, and malformed JSON throws
         * JsonSyntaxException instead of returning a partial Court.
         */
        public static Court objectFromData(String str) {

            return new Gson().fromJson(str, Court.class);
        }

        /**
         * The anonymous TypeToken subclass keeps the generic type ArrayList<Court> at run time.
         * With a plain class token Gson would build a list of maps instead of Court objects. For
         * example, [{"courtStdName":"A"}] yields one Court whose getCourtStdName returns "A" and
         * whose int fields are all 0.
         */
        public static List<Court> arrayCourtFromData(String str) {

            Type listType = new TypeToken<ArrayList<Court>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Each accessor below reads or writes one field directly, with no validation and no change
         * notification to any adapter holding this object.
         */
        public int getAreaMark() {
            return areaMark;
        }

        public void setAreaMark(int areaMark) {
            this.areaMark = areaMark;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getAreaPreparation() {
            return areaPreparation;
        }

        public void setAreaPreparation(int areaPreparation) {
            this.areaPreparation = areaPreparation;
        }

        public int getAreaType() {
            return areaType;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }

        public int getBasicArea() {
            return basicArea;
        }

        public void setBasicArea(int basicArea) {
            this.basicArea = basicArea;
        }

        public String getBasicAreaName() {
            return basicAreaName;
        }

        public void setBasicAreaName(String basicAreaName) {
            this.basicAreaName = basicAreaName;
        }

        public int getCourtArea() {
            return courtArea;
        }

        public void setCourtArea(int courtArea) {
            this.courtArea = courtArea;
        }

        public int getCourtAreaNo() {
            return courtAreaNo;
        }

        public void setCourtAreaNo(int courtAreaNo) {
            this.courtAreaNo = courtAreaNo;
        }

        public String getCourtCode() {
            return courtCode;
        }

        public void setCourtCode(String courtCode) {
            this.courtCode = courtCode;
        }

        public int getCourtGradation() {
            return courtGradation;
        }

        public void setCourtGradation(int courtGradation) {
            this.courtGradation = courtGradation;
        }

        public int getCourtLevel() {
            return courtLevel;
        }

        public void setCourtLevel(int courtLevel) {
            this.courtLevel = courtLevel;
        }

        public int getCourtNo() {
            return courtNo;
        }

        public void setCourtNo(int courtNo) {
            this.courtNo = courtNo;
        }

        public String getCourtShortName() {
            return courtShortName;
        }

        public void setCourtShortName(String courtShortName) {
            this.courtShortName = courtShortName;
        }

        public String getCourtStdName() {
            return courtStdName;
        }

        public void setCourtStdName(String courtStdName) {
            this.courtStdName = courtStdName;
        }

        public int getCourtStdNo() {
            return courtStdNo;
        }

        public void setCourtStdNo(int courtStdNo) {
            this.courtStdNo = courtStdNo;
        }

        public Object getLastPush() {
            return lastPush;
        }

        public void setLastPush(Object lastPush) {
            this.lastPush = lastPush;
        }

        public String getPinyinFull() {
            return pinyinFull;
        }

        public void setPinyinFull(String pinyinFull) {
            this.pinyinFull = pinyinFull;
        }

        public String getPinyinShort() {
            return pinyinShort;
        }

        public void setPinyinShort(String pinyinShort) {
            this.pinyinShort = pinyinShort;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }
    }
