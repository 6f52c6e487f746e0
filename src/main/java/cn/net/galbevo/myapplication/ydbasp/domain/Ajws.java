package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * 案件文书 (or a document template): one document of a case.
 */
public class Ajws {

    private String ajbs;
    private String cjsj;
    private String gzzt;
    private String id;
    private String jlid;
    private String name;
    private String sfywj;
    private String xsmc;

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
}
