/*
 * Carries one Cxbgxx object, which is null until setCxbgxx stores one.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class CxbgxxResponse {

    private Cxbgxx cxbgxx;

    public Cxbgxx getCxbgxx() {
        return cxbgxx;
    }

    public void setCxbgxx(Cxbgxx cxbgxx) {
        this.cxbgxx = cxbgxx;
    }

}
