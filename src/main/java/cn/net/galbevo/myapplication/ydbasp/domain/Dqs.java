package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * A case row of the 待签收 / 待分案 / 近期开庭 lists; a hearing row adds its time and place.
 */
public class Dqs extends DbInfo {

    private String ktsj;
    private String ktdd;

    public String getKtsj() {
        return ktsj;
    }

    public String getKtdd() {
        return ktdd;
    }
}
