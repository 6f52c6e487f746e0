/*
 * Holds a list of Bglx code entries under bmlist, which is null until the setter assigns it.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class BglxResponse {
    private List<Bglx> bmlist;

    public List<Bglx> getBmlist() {
        return bmlist;
    }

    public void setBmlist(List<Bglx> bmlist) {
        this.bmlist = bmlist;
    }
}
