/*
 * Plain holder for two name strings, cxbglxmc and jyzptyymc. Each getter returns exactly what its
 * setter last stored, or null.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class Cxbgxx {
    private String cxbglxmc;
    private String jyzptyymc;

    public String getJyzptyymc() {
        return jyzptyymc;
    }

    public void setJyzptyymc(String jyzptyymc) {
        this.jyzptyymc = jyzptyymc;
    }

    public String getCxbglxmc() {

        return cxbglxmc;
    }

    public void setCxbglxmc(String cxbglxmc) {
        this.cxbglxmc = cxbglxmc;
    }
}
