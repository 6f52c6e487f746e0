/*
 * Holds one row of case statistics as fourteen String fields. Some field declarations sit in
 * between the accessors, but each field still has exactly one getter and one setter. Nothing is
 * parsed or checked, so a field is null until set and keeps whatever text it is given.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class TotalEntity {
       private String CBBM;//承办部门
      private String CBBMMC;//承办部门名称
      private String CBRMC;//承办人名称

    public String getKSRQ() {
        return KSRQ;
    }

    public void setKSRQ(String KSRQ) {
        this.KSRQ = KSRQ;
    }

    public String getJSRQ() {
        return JSRQ;
    }

    /**
     * The parameter is lower-case jsrq. Java names are case-sensitive, so it does not shadow the
     * JSRQ field.
     */
    public void setJSRQ(String jsrq) {
        this.JSRQ = jsrq;
    }

    private String KSRQ;    //开始日期
    private String JSRQ;    //截止日期
    /**
     * TJSJ is noted as DateTime but is held as plain text, so any date handling needs parsing by
     * the caller.
     */
    private String TJSJ;//统计时间DateTime;
    private String FYDM;//法院代码
    /**
     * Counts are kept as Strings even where the note says LONG. Sums or comparisons need
     * Long.parseLong, which throws NumberFormatException on empty or non-numeric text.
     */
    private String XSAJS;//新收案件数 LONG;
    private String YJAJS;//结案数 LONG;
    private String JCAJS;//积存案件数LONG;
    /**
     * JAL is text as well, so a rate must be parsed before arithmetic. Nothing here checks its
     * range or format.
     */
    private String JAL;//结案率 DECIMAL
    private String TJRJ; //统计日期;

    public String getFYMC() {
        return FYMC;
    }

    public void setFYMC(String FYMC) {
        this.FYMC = FYMC;
    }

    private String FYMC;
    private String WJAJS;//文件案件数LONG

    public String getTJSJ() {
        return TJSJ;
    }

    public void setTJSJ(String TJSJ) {
        this.TJSJ = TJSJ;
    }

    public String getCBRMC() {
        return CBRMC;
    }

    public void setCBRMC(String CBRMC) {
        this.CBRMC = CBRMC;
    }

    public String getCBBM() {
        return CBBM;
    }

    public void setCBBM(String CBBM) {
        this.CBBM = CBBM;
    }

    public String getCBBMMC() {
        return CBBMMC;
    }

    public void setCBBMMC(String CBBMMC) {
        this.CBBMMC = CBBMMC;
    }

    public String getFYDM() {
        return FYDM;
    }

    public void setFYDM(String FYDM) {
        this.FYDM = FYDM;
    }

    public String getXSAJS() {
        return XSAJS;
    }

    public void setXSAJS(String XSAJS) {
        this.XSAJS = XSAJS;
    }

    public String getYJAJS() {
        return YJAJS;
    }

    public void setYJAJS(String YJAJS) {
        this.YJAJS = YJAJS;
    }

    public String getTJRJ() {
        return TJRJ;
    }

    public void setTJRJ(String TJRJ) {
        this.TJRJ = TJRJ;
    }

    public String getJCAJS() {
        return JCAJS;
    }

    public void setJCAJS(String JCAJS) {
        this.JCAJS = JCAJS;
    }

    public String getJAL() {
        return JAL;
    }

    public void setJAL(String JAL) {
        this.JAL = JAL;
    }

    public String getWJAJS() {
        return WJAJS;
    }

    public void setWJAJS(String WJAJS) {
        this.WJAJS = WJAJS;
    }
}
