/*
 * Models a paged JSON list: a total count, a page size and a list of RowsModle rows, each a flat
 * record of String and int fields. objectFromData on the outer class parses the whole page, and
 * getPagecount derives the number of pages from total and pageSize, so both must be set before it
 * is called. RowsModle also has its own objectFromData for parsing a single row.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;

import java.util.List;

public class WorkSwListModle {

    /**
     * An int, so a JSON total beyond int range or with a fraction makes parsing fail rather than
     * truncate.
     */
    private int total;
    /**
     * Reads 0 when the JSON omits the key, and getPagecount then throws, so a page built by
     * objectFromData needs pageSize present.
     */
    private int pageSize;
    /**
     * Null when the key is absent; its size is not checked against total or pageSize anywhere
     * here.
     */
    private List<RowsModle> rows;

    /**
     * Integer division plus one when there is a remainder. For example, total 25 and pageSize 10
     * give 2 + 1 = 3. An exact multiple adds nothing: total 20 and pageSize 10 give 2, and total 0
     * gives 0. A pageSize of 0 throws ArithmeticException.
     */
    public int getPagecount() {
        return total / pageSize + (total % pageSize == 0 ? 0 : 1);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Uses a fresh Gson that reads fields directly, so getPagecount is never consulted and a
     * pagecount key in the JSON is ignored. Null or empty input returns null; malformed input
     * throws JsonSyntaxException.
     */
    public static WorkSwListModle objectFromData(String str) {

        return new Gson().fromJson(str, WorkSwListModle.class);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this page.
     */
    public List<RowsModle> getRows() {
        return rows;
    }

    public void setRows(List<RowsModle> rows) {
        this.rows = rows;
    }

    /**
     * One row of the page; absent String keys leave null and absent int keys leave 0, so a 0 flag
     * cannot be told apart from a missing one.
     */
    public static class RowsModle {
        private String sysTime;

        private String createUserName;
        private int qybz;
        private String xtlx;
        private String id;
        private String spdid;
        private String moduleCode;
        private String bmmc;
        private String bt;
        private String wh;

        /**
         * taskId, flowCode and nodeId are Strings, so a numeric JSON value for them is kept as its
         * text instead of failing.
         */
        private String taskId;
        private String flowCode;
        private String nodeId;
        private String nodeName;
        private String sprid;
        private String sprmc;
        /**
         * status is a String while zfbz and the flags below are ints; the int ones reject a
         * fractional or non-numeric JSON value.
         */
        private String status;
        private int zfbz;
        private String url;
        private int sfdy;
        private int gdbz;
        private int gdzt;
        private int wjcjfs;
        private String jssj;
        /**
         * spdVersion is held as a plain int with no comparison logic here; a missing key reads as
         * 0.
         */
        private int spdVersion;
        private int isfb;
        private int sfzdgd;
        /**
         * Kept as one String; no code here splits or parses its contents.
         */
        private String spdTaskNodeHis;
        /**
         * The two counts are ints that default to 0 when absent, so a missing count reads the same
         * as a count of zero.
         */
        private int dcllqtfyspwcCt;
        private int dcllqtfyspdCt;
        private int sfyxgq;
        /**
         * column1 and ydbgMblj are free String fields, filled only when the JSON has keys with
         * exactly these names.
         */
        private String column1;
        private String ydbgMblj;

        public String getYdbgMblj() {
            return ydbgMblj;
        }

        public void setYdbgMblj(String ydbgMblj) {
            this.ydbgMblj = ydbgMblj;
        }

        /**
         * Parses one row from its own JSON object text, with the same null, empty and error
         * handling as the outer objectFromData.
         */
        public static RowsModle objectFromData(String str) {

            return new Gson().fromJson(str, RowsModle.class);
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

        public int getQybz() {
            return qybz;
        }

        public void setQybz(int qybz) {
            this.qybz = qybz;
        }

        public String getXtlx() {
            return xtlx;
        }

        public void setXtlx(String xtlx) {
            this.xtlx = xtlx;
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

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getBmmc() {
            return bmmc;
        }

        public void setBmmc(String bmmc) {
            this.bmmc = bmmc;
        }

        public String getBt() {
            return bt;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public String getWh() {
            return wh;
        }

        public void setWh(String wh) {
            this.wh = wh;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getFlowCode() {
            return flowCode;
        }

        public void setFlowCode(String flowCode) {
            this.flowCode = flowCode;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public String getSprid() {
            return sprid;
        }

        public void setSprid(String sprid) {
            this.sprid = sprid;
        }

        public String getSprmc() {
            return sprmc;
        }

        public void setSprmc(String sprmc) {
            this.sprmc = sprmc;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getZfbz() {
            return zfbz;
        }

        public void setZfbz(int zfbz) {
            this.zfbz = zfbz;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSfdy() {
            return sfdy;
        }

        public void setSfdy(int sfdy) {
            this.sfdy = sfdy;
        }

        public int getGdbz() {
            return gdbz;
        }

        public void setGdbz(int gdbz) {
            this.gdbz = gdbz;
        }

        public int getGdzt() {
            return gdzt;
        }

        public void setGdzt(int gdzt) {
            this.gdzt = gdzt;
        }

        public int getWjcjfs() {
            return wjcjfs;
        }

        public void setWjcjfs(int wjcjfs) {
            this.wjcjfs = wjcjfs;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public int getSpdVersion() {
            return spdVersion;
        }

        public void setSpdVersion(int spdVersion) {
            this.spdVersion = spdVersion;
        }

        public int getIsfb() {
            return isfb;
        }

        public void setIsfb(int isfb) {
            this.isfb = isfb;
        }

        public int getSfzdgd() {
            return sfzdgd;
        }

        public void setSfzdgd(int sfzdgd) {
            this.sfzdgd = sfzdgd;
        }

        /**
         * Returns the raw stored text; callers that need its parts must parse it themselves.
         */
        public String getSpdTaskNodeHis() {
            return spdTaskNodeHis;
        }

        public void setSpdTaskNodeHis(String spdTaskNodeHis) {
            this.spdTaskNodeHis = spdTaskNodeHis;
        }

        public int getDcllqtfyspwcCt() {
            return dcllqtfyspwcCt;
        }

        public void setDcllqtfyspwcCt(int dcllqtfyspwcCt) {
            this.dcllqtfyspwcCt = dcllqtfyspwcCt;
        }

        public int getDcllqtfyspdCt() {
            return dcllqtfyspdCt;
        }

        public void setDcllqtfyspdCt(int dcllqtfyspdCt) {
            this.dcllqtfyspdCt = dcllqtfyspdCt;
        }

        public int getSfyxgq() {
            return sfyxgq;
        }

        public void setSfyxgq(int sfyxgq) {
            this.sfyxgq = sfyxgq;
        }

        /**
         * Returns null unless the JSON or a setter supplied a value.
         */
        public String getColumn1() {
            return column1;
        }

        public void setColumn1(String column1) {
            this.column1 = column1;
        }
    }
}
