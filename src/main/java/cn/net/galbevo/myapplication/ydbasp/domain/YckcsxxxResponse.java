/*
 * Wraps a single Yckcsxxx object, not a list; it is null until setYckcsxxx is called.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class YckcsxxxResponse {
    private Yckcsxxx yckcsxxx;

    public Yckcsxxx getYckcsxxx() {
        return yckcsxxx;
    }

    public void setYckcsxxx(Yckcsxxx yckcsxxx) {
        this.yckcsxxx = yckcsxxx;
    }
}
