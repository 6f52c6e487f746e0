package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * 案件信息 of getAjxx / getSpxx: the case row of DbInfo plus its kind (ajlb) and procedure code (bzzh).
 */
public class Ajxx extends DbInfo {

    private String ajlb;
    private String bzzh;

    public String getAjlb() {
        return ajlb;
    }

    public String getBzzh() {
        return bzzh;
    }
}
