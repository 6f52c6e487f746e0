package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * 案件材料: file name, upload time and thumbnail path of one case file.
 */
public class Ajcl {

    private String wjmc;
    private String scsj;
    private String sltwjdz;

    public String getWjmc() {
        return wjmc;
    }

    public String getScsj() {
        return scsj;
    }

    public String getSltwjdz() {
        return sltwjdz;
    }
}
