/*
 * Carries one Dblbxx object, which is null until setDblbxx stores one.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class DblbxxResponse {

    private Dblbxx dblbxx;

    public Dblbxx getDblbxx() {
        return dblbxx;
    }

    public void setDblbxx(Dblbxx dblbxx) {
        this.dblbxx = dblbxx;
    }
}
