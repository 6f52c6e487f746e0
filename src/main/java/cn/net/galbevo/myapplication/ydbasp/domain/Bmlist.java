/*
 * Container whose bmlist field holds BmlistResponse entries, each of which is a code and text
 * pair.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class Bmlist {
    private List<BmlistResponse> bmlist;

    public List<BmlistResponse> getBmlist() {
        return bmlist;
    }

    public void setBmlist(List<BmlistResponse> bmlist) {
        this.bmlist = bmlist;
    }
}
