/*
 * Pairs a file path (wjlj) with a name (xsmc) as two unchecked Strings, each with a getter and
 * setter.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class Wslist {
   private String wjlj; //文件路径
   private String xsmc; //名称

    public String getXsmc() {
        return xsmc;
    }

    public void setXsmc(String xsmc) {
        this.xsmc = xsmc;
    }

    public String getWjlj() {
        return wjlj;
    }

    public void setWjlj(String wjlj) {
        this.wjlj = wjlj;
    }
}
