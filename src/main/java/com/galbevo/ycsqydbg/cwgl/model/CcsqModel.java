/*
 * Turns a paged JSON list response into a total row count, a page size and a list of RowsModle
 * rows. It relies on Gson's default mapping of JSON keys to fields with the same spelling.
 * objectFromData on the outer class builds the whole structure in one pass, nested rows included,
 * while RowsModle.objectFromData parses a single row object. getPagecount is the only computed
 * value; it reads total and pageSize, so both must be filled from JSON or by setters before it is
 * called.
 */
package com.galbevo.ycsqydbg.cwgl.model;

import com.google.gson.Gson;

import java.util.List;

public class CcsqModel {

    /**
     * total and pageSize are primitives, so a missing key or a JSON null leaves them at 0 after
     * parsing rather than null.
     */
    private int total;
    private int pageSize;

    // Page count derived from the total row count and the page size
    public int getPagecount() {
        // Integer division plus one page for any remainder. For example, total 45 and pageSize 20 give 45 / 20
        // + 1 = 3. pageSize must be non-zero before this is called. At 0, which is also its value
        // when the JSON lacks the key, the division throws ArithmeticException.
        return total / pageSize + (total % pageSize == 0 ? 0 : 1);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Declared after the page-count method but mapped by Gson like any other field. A response
     * without a rows key leaves this null, not an empty list, so callers iterating getRows must
     * check for null.
     */
    private List<RowsModle> rows;

    /**
     * Creates a new Gson on each call and maps keys by exact field name, so a key spelled
     * differently from the field, or in another case, is ignored. A null argument yields null, and
     * malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static CcsqModel objectFromData(String str) {

        return new Gson().fromJson(str, CcsqModel.class);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the held list itself, so changes made through it show up in this model.
     */
    public List<RowsModle> getRows() {
        return rows;
    }

    public void setRows(List<RowsModle> rows) {
        this.rows = rows;
    }

    /**
     * One row of the list. Each field is filled from the JSON key of identical name, and keys with
     * no matching field are skipped without error.
     */
    public static class RowsModle {

        /**
         * column1, column6, column7 and column10 are mapped by those literal names, so the JSON
         * must use them exactly as spelled.
         */
        private String column1;
        private String id;
        private String spdid;
        private String moduleCode;
        private String bmmc;
        private String bt;
        private String wh;
        private String flowCode;
        private String nodeId;
        private String nodeName;
        private String sprid;
        private String sprmc;
        private String status;
        /**
         * int fields such as this one default to 0 when the key is absent, so a 0 cannot be told
         * apart from a missing value; the String fields default to null instead.
         */
        private int zfbz;
        private String url;
        private int sfdy;
        private int gdbz;
        private int gdzt;
        private String ydbgMblj;
        /**
         * jssj and sysTime are plain String fields, so Gson stores the JSON text unchanged and
         * applies no parsing or format check.
         */
        private String jssj;
        private int spdVersion;
        private int isfb;
        private int sfzdgd;
        private String spdTaskNodeHis;
        /**
         * Both counters are int, so the JSON must give whole numbers that fit in an int; a
         * fractional or larger value makes parsing fail with an exception.
         */
        private int dcllqtfyspwcCt;
        private int dcllqtfyspdCt;
        private int wjcjfs;
        private int qybz;
        private String xtlx;
        private int sfyxgq;
        private String createUserName;
        private String sysTime;
        private String column6;
        private String column7;
        private String column10;

        public String getYdbgMblj() {
            return ydbgMblj;
        }

        public void setYdbgMblj(String ydbgMblj) {
            this.ydbgMblj = ydbgMblj;
        }

        public String getColumn6() {
            return column6;
        }

        public void setColumn6(String column6) {
            this.column6 = column6;
        }

        public String getColumn7() {
            return column7;
        }

        public void setColumn7(String column7) {
            this.column7 = column7;
        }

        public String getColumn10() {
            return column10;
        }

        public void setColumn10(String column10) {
            this.column10 = column10;
        }

        /**
         * Parses one row object on its own, with the same rules as the outer objectFromData, for
         * JSON that holds a single row rather than the paged wrapper.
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

        /**
         * taskId sits among the methods, but Gson reads every non-static, non-transient field
         * wherever it is declared, so it is filled from the JSON like the fields above.
         */
        private String taskId;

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

        public String getColumn1() {
            return column1;
        }

        public void setColumn1(String column1) {
            this.column1 = column1;
        }
    }
}
