/*
 * Carries one Spxx object, which is null until setSpxx stores it.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class SpxxResponse {
    private Spxx spxx;

    public Spxx getSpxx() {
        return spxx;
    }

    public void setSpxx(Spxx spxx) {
        this.spxx = spxx;
    }
}
