/*
 * Holds a list of MMainData in mdatalist. The empty constructor leaves it null, and the
 * one-argument constructor keeps the caller's list by reference.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class MDataList {

    private List<MMainData> mdatalist;

    public MDataList() {}

    public MDataList(List<MMainData> mdatalist) {
        this.mdatalist = mdatalist;
    }

    public List<MMainData> getMdatalist() {
        return mdatalist;
    }

    public void setMdatalist(List<MMainData> mdatalist) {
        this.mdatalist = mdatalist;
    }
}
