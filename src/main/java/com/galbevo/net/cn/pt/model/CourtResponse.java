/*
 * Wraps a list of Court records; getFylist returns null until setFylist is called.
 */
package com.galbevo.net.cn.pt.model;

import java.util.List;

public class CourtResponse {

    private List<Court> fylist;

    public List<Court> getFylist() {
        return fylist;
    }

    public void setFylist(List<Court> fylist) {
        this.fylist = fylist;
    }
}
