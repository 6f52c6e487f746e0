/*
 * Wraps a list of Bgyy code entries in the bmlist field, which is null until set.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class BgyyResponse {
    private List<Bgyy> bmlist;

    public List<Bgyy> getBmlist() {
        return bmlist;
    }

    public void setBmlist(List<Bgyy> bmlist) {
        this.bmlist = bmlist;
    }
}
