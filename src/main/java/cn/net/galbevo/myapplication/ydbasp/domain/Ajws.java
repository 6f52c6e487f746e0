/*
 * Gson fills one document row of the ajwslist reply by matching JSON keys to these field names.
 * There are no setters, so each field holds what the JSON held, and a key the reply omits leaves
 * its field null.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * 案件文书 (or a document template): one document of a case.
 */
public class Ajws {

    private String ajbs;
    private String cjsj;
    private String gzzt;
    private String id;
    /**
     * AjwsActivity stores jlid under the "xgws" preferences before it opens the document.
     */
    private String jlid;
    private String name;
    private String sfywj;
    /**
     * AjwsActivity passes xsmc on as the wsmc extra.
     */
    private String xsmc;
    // The document's text, as WsContentActivity edits it.
    private String fymc;
    private String ahqc;
    private String wszw;
    private String spzz;
    private String xtsj;
    private String sjy;

    public String getAjbs() {
        return ajbs;
    }

    public String getCjsj() {
        return cjsj;
    }

    public String getGzzt() {
        return gzzt;
    }

    public String getId() {
        return id;
    }

    public String getJlid() {
        return jlid;
    }

    public String getName() {
        return name;
    }

    public String getSfywj() {
        return sfywj;
    }

    public String getXsmc() {
        return xsmc;
    }

    public String getFymc() {
        return fymc;
    }

    public String getAhqc() {
        return ahqc;
    }

    public String getWszw() {
        return wszw;
    }

    public String getSpzz() {
        return spzz;
    }

    public String getXtsj() {
        return xtsj;
    }

    public String getSjy() {
        return sjy;
    }
}
