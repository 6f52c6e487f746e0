/*
 * Holds a list of MainData in tzlist. The no-argument constructor leaves it null, while the other
 * constructor stores the given list by reference.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class BigMainData {

    private List<MainData> tzlist;

    public BigMainData() {}

    public BigMainData(List<MainData> cblist) {
        this.tzlist = cblist;
    }

    public List<MainData> getTzlist() {
        return tzlist;
    }

    public void setTzlist(List<MainData> tzlist) {
        this.tzlist = tzlist;
    }
}
