package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * The process (lcid, lcmc) that approves the documents of a case.
 */
public class WsspsqLcId {

    private String lcid;
    private String lcmc;

    public String getLcid() {
        return lcid;
    }

    public String getLcmc() {
        return lcmc;
    }
}
