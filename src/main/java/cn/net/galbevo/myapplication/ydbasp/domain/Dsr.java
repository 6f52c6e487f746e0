/*
 * Carries one Ajxx object, as AjxxResponse does, and it is null until set.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class Dsr {
    private Ajxx ajxx;

    public Ajxx getAjxx() {
        return ajxx;
    }

    public void setAjxx(Ajxx ajxx) {
        this.ajxx = ajxx;
    }
}
