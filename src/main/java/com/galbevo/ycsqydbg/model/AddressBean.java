/*
 * Two-string holder with getters and setters and no checks; each value is null unless set or
 * parsed.
 */
package com.galbevo.ycsqydbg.model;

/**
 * 地区 (ydbg_findDqCodeByParentId): label shown, value = region code.
 */
public class AddressBean {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
