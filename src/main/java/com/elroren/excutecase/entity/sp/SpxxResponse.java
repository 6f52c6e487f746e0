/*
 * Response bean that groups four independent parts: the approval data in Spxx, the case details in
 * the nested Ajxx, the pending node in the nested Dblbxx, and a list of Spyjlist opinions from the
 * ydbasp library. Each part has plain accessors and nothing links the parts, so any one of them
 * may be null while the others are filled.
 */
package com.elroren.excutecase.entity.sp;

import cn.net.galbevo.myapplication.ydbasp.domain.Spyjlist;

import java.util.List;

/**
 * 结案审批详情 (getSpxx 的 ydbaKey): 审批信息、案件信息、当前待办节点和历次审批意见.
 */
public class SpxxResponse {

    /**
     * Spxx has no import and is not nested here, so the simple name resolves to a class in this
     * same package.
     */
    private Spxx spxx;
    private Ajxx ajxx;
    private Dblbxx dblbxx;
    /**
     * The element type comes from the ydbasp domain package, so the opinion list shares that
     * library's model instead of declaring its own.
     */
    private List<Spyjlist> spyjlist;

    /**
     * The getters return the stored references themselves. The list returned by getSpyjlist is the
     * same instance that was passed to setSpyjlist, so a caller's changes to it show up here.
     */
    public Spxx getSpxx() {
        return spxx;
    }

    public void setSpxx(Spxx spxx) {
        this.spxx = spxx;
    }

    public Ajxx getAjxx() {
        return ajxx;
    }

    public void setAjxx(Ajxx ajxx) {
        this.ajxx = ajxx;
    }

    public Dblbxx getDblbxx() {
        return dblbxx;
    }

    public void setDblbxx(Dblbxx dblbxx) {
        this.dblbxx = dblbxx;
    }

    public List<Spyjlist> getSpyjlist() {
        return spyjlist;
    }

    public void setSpyjlist(List<Spyjlist> spyjlist) {
        this.spyjlist = spyjlist;
    }

    /** 案件信息 */
    public static class Ajxx {
        /**
         * All eighteen case fields are Strings kept exactly as received. Nothing here parses,
         * trims or checks them, so any formatting is left to the code that shows them.
         */
        private String ahqc;
        private String ajlymc;
        private String cbrmc;
        private String dybg;
        private String dyyg;
        private String jaaymc;
        private String jabd;
        private String jafsmc;
        private String jarq;
        private String laaymc;
        private String larq;
        private String sjymc;
        private String sqzxbd;
        private String wtfy;
        private String yjjgmc;
        private String zxf;
        private String zxyjmc;
        private String zxyjwsbh;

        public String getAhqc() {
            return ahqc;
        }

        public void setAhqc(String ahqc) {
            this.ahqc = ahqc;
        }

        public String getAjlymc() {
            return ajlymc;
        }

        public void setAjlymc(String ajlymc) {
            this.ajlymc = ajlymc;
        }

        public String getCbrmc() {
            return cbrmc;
        }

        public void setCbrmc(String cbrmc) {
            this.cbrmc = cbrmc;
        }

        public String getDybg() {
            return dybg;
        }

        public void setDybg(String dybg) {
            this.dybg = dybg;
        }

        public String getDyyg() {
            return dyyg;
        }

        public void setDyyg(String dyyg) {
            this.dyyg = dyyg;
        }

        public String getJaaymc() {
            return jaaymc;
        }

        public void setJaaymc(String jaaymc) {
            this.jaaymc = jaaymc;
        }

        public String getJabd() {
            return jabd;
        }

        public void setJabd(String jabd) {
            this.jabd = jabd;
        }

        public String getJafsmc() {
            return jafsmc;
        }

        public void setJafsmc(String jafsmc) {
            this.jafsmc = jafsmc;
        }

        public String getJarq() {
            return jarq;
        }

        public void setJarq(String jarq) {
            this.jarq = jarq;
        }

        public String getLaaymc() {
            return laaymc;
        }

        public void setLaaymc(String laaymc) {
            this.laaymc = laaymc;
        }

        public String getLarq() {
            return larq;
        }

        public void setLarq(String larq) {
            this.larq = larq;
        }

        public String getSjymc() {
            return sjymc;
        }

        public void setSjymc(String sjymc) {
            this.sjymc = sjymc;
        }

        public String getSqzxbd() {
            return sqzxbd;
        }

        public void setSqzxbd(String sqzxbd) {
            this.sqzxbd = sqzxbd;
        }

        public String getWtfy() {
            return wtfy;
        }

        public void setWtfy(String wtfy) {
            this.wtfy = wtfy;
        }

        public String getYjjgmc() {
            return yjjgmc;
        }

        public void setYjjgmc(String yjjgmc) {
            this.yjjgmc = yjjgmc;
        }

        public String getZxf() {
            return zxf;
        }

        public void setZxf(String zxf) {
            this.zxf = zxf;
        }

        public String getZxyjmc() {
            return zxyjmc;
        }

        public void setZxyjmc(String zxyjmc) {
            this.zxyjmc = zxyjmc;
        }

        public String getZxyjwsbh() {
            return zxyjwsbh;
        }

        public void setZxyjwsbh(String zxyjwsbh) {
            this.zxyjwsbh = zxyjwsbh;
        }
    }

    /** 当前待办节点 */
    public static class Dblbxx {
        /**
         * The pending node is described by two strings, nodeid and nodename, and both stay null
         * unless they are set.
         */
        private String nodeid;
        private String nodename;

        public String getNodeid() {
            return nodeid;
        }

        public void setNodeid(String nodeid) {
            this.nodeid = nodeid;
        }

        public String getNodename() {
            return nodename;
        }

        public void setNodename(String nodename) {
            this.nodename = nodename;
        }
    }
}
