/*
 * Parses a paged result holding a total count and a rows array, each row built as the entry type
 * nested in SpdCyXxModle; rows stays null when the key is absent and total reads 0.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;

import java.util.List;

public class SpdCygkModle {
    private int total;
    private List<SpdCyXxModle.BfyReaderListModle> rows;
    public static SpdCygkModle objectFromData(String str) {
        return new Gson().fromJson(str, SpdCygkModle.class);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SpdCyXxModle.BfyReaderListModle> getRows() {
        return rows;
    }

    public void setRows(List<SpdCyXxModle.BfyReaderListModle> rows) {
        this.rows = rows;
    }
}
