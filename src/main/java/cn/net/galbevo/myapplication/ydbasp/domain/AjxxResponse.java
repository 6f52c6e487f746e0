/*
 * Carries a single Ajxx object, which is null until setAjxx stores one.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class AjxxResponse {

    private Ajxx ajxx;

    public Ajxx getAjxx() {
        return ajxx;
    }

    public void setAjxx(Ajxx ajxx) {
        this.ajxx = ajxx;
    }

}
