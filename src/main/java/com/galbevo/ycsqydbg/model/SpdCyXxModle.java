/*
 * Models a JSON record that Gson turns into an outer object holding scalar fields, one nested
 * BfyXxcyModelModle and a list of BfyReaderListModle entries. Each class has its own
 * objectFromData, so a caller can parse the whole record or a lone nested fragment from its own
 * JSON text. Gson fills fields directly by their exact names, bypassing the setters, and the
 * accessors only read or write those fields with no checks. BfyReaderListModle also serves as the
 * row type of SpdCygkModle.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;

import java.util.List;

public class SpdCyXxModle {
    private String ywId;
    private String bt;
    private String moduleCode;
    private String spdCode;
    /**
     * Kept as a String, so whatever JSON scalar arrives is held as text rather than checked as a
     * number or flag; a missing key leaves it null.
     */
    private String bfyNoSave;
    /**
     * Stays null when the JSON has no such key or holds null, so callers must check it before
     * reading its fields.
     */
    private BfyXxcyModelModle bfyXxcyModel;

    /**
     * Gson builds this list in JSON array order; an absent key gives null, not an empty list.
     */
    private List<BfyReaderListModle> bfyReaderList;

    /**
     * Builds a fresh Gson on each call and maps JSON keys to fields by exact, case-sensitive name;
     * keys with no matching field are ignored. Null or empty input returns null, and malformed
     * JSON throws JsonSyntaxException.
     */
    public static SpdCyXxModle objectFromData(String str) {
        return new Gson().fromJson(str, SpdCyXxModle.class);
    }

    public BfyXxcyModelModle getBfyXxcyModel() {
        return bfyXxcyModel;
    }

    public void setBfyXxcyModel(BfyXxcyModelModle bfyXxcyModel) {
        this.bfyXxcyModel = bfyXxcyModel;
    }

    public String getYwId() {
        return ywId;
    }

    public void setYwId(String ywId) {
        this.ywId = ywId;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getSpdCode() {
        return spdCode;
    }

    public void setSpdCode(String spdCode) {
        this.spdCode = spdCode;
    }

    public String getBfyNoSave() {
        return bfyNoSave;
    }

    public void setBfyNoSave(String bfyNoSave) {
        this.bfyNoSave = bfyNoSave;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's contents.
     */
    public List<BfyReaderListModle> getBfyReaderList() {
        return bfyReaderList;
    }

    public void setBfyReaderList(List<BfyReaderListModle> bfyReaderList) {
        this.bfyReaderList = bfyReaderList;
    }

    /**
     * Repeats several outer keys, but spells one as ywid where the outer class uses ywId, so a
     * JSON key fills only the class whose field matches it case for case: ywId sets the outer
     * field, ywid the nested one.
     */
    public static class BfyXxcyModelModle {
        private String sysTime;

        private String createUserName;
        private String createUserId;
        /**
         * The int fields here read 0 when their key is absent, so a stored 0 and a missing value
         * look the same to callers; a non-integer or out-of-range number makes parsing fail.
         */
        private int qybz;
        private String id;
        private String moduleCode;
        private String spdCode;
        private String ywid;
        private String bt;
        private int cyfs;
        private String fydm;
        private int sfck;
        private int isbfy;

        public static BfyXxcyModelModle objectFromData(String str) {
            return new Gson().fromJson(str, BfyXxcyModelModle.class);
        }

        public String getSysTime() {
            return sysTime;
        }

        public void setSysTime(String sysTime) {
            this.sysTime = sysTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public int getQybz() {
            return qybz;
        }

        public void setQybz(int qybz) {
            this.qybz = qybz;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getSpdCode() {
            return spdCode;
        }

        public void setSpdCode(String spdCode) {
            this.spdCode = spdCode;
        }

        public String getYwid() {
            return ywid;
        }

        public void setYwid(String ywid) {
            this.ywid = ywid;
        }

        public String getBt() {
            return bt;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public int getCyfs() {
            return cyfs;
        }

        public void setCyfs(int cyfs) {
            this.cyfs = cyfs;
        }

        public String getFydm() {
            return fydm;
        }

        public void setFydm(String fydm) {
            this.fydm = fydm;
        }

        public int getSfck() {
            return sfck;
        }

        public void setSfck(int sfck) {
            this.sfck = sfck;
        }

        public int getIsbfy() {
            return isbfy;
        }

        public void setIsbfy(int isbfy) {
            this.isbfy = isbfy;
        }
    }

    /**
     * One entry of bfyReaderList; the same class is the element type of SpdCygkModle rows, so a
     * change to its fields alters both parsed shapes.
     */
    public static class BfyReaderListModle {
        private String createUserName;
        private String bt;
        private String id;
        private String xxcyId;
        private String cyzId;
        private String cyzName;
        private int sfck;
        private int cyfs;

        private String cyTime;
        private String ip;

        private String cyId;
        private String ywid;
        private String moduleCode;
        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getBt() {
            return bt;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }


        public String getCyId() {
            return cyId;
        }

        public void setCyId(String cyId) {
            this.cyId = cyId;
        }

        public String getYwid() {
            return ywid;
        }

        public void setYwid(String ywid) {
            this.ywid = ywid;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public int getCyfs() {
            return cyfs;
        }

        public void setCyfs(int cyfs) {
            this.cyfs = cyfs;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getCyTime() {
            return cyTime;
        }

        public void setCyTime(String cyTime) {
            this.cyTime = cyTime;
        }

        /**
         * Parses a single entry from its own JSON object text, with the same null and error
         * handling as the outer objectFromData.
         */
        public static BfyReaderListModle objectFromData(String str) {
            return new Gson().fromJson(str, BfyReaderListModle.class);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getXxcyId() {
            return xxcyId;
        }

        public void setXxcyId(String xxcyId) {
            this.xxcyId = xxcyId;
        }

        public String getCyzId() {
            return cyzId;
        }

        public void setCyzId(String cyzId) {
            this.cyzId = cyzId;
        }

        public String getCyzName() {
            return cyzName;
        }

        public void setCyzName(String cyzName) {
            this.cyzName = cyzName;
        }

        public int getSfck() {
            return sfck;
        }

        public void setSfck(int sfck) {
            this.sfck = sfck;
        }
    }
}
