/*
 * Department holder whose static helper parses a JSON array into a list of departments with Gson.
 * Its people list stays null until setList is called or the JSON includes it.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 部门 (ydbg_getDepartmentListJsonAll); list holds its people once they are loaded.
 */
public class QtryOrg {

    private String deptNo;
    private String deptName;
    private List<SpdLcRyModle> list;

    /**
     * The anonymous TypeToken subclass keeps the generic list type for Gson. A null or empty
     * string gives null, and malformed JSON throws JsonSyntaxException.
     */
    public static List<QtryOrg> objectFromData(String str) {

        return new Gson().fromJson(str, new TypeToken<List<QtryOrg>>() {
        }.getType());
    }

    public String getDeptNo() {
        return deptNo;
    }

    public void setDeptNo(String deptNo) {
        this.deptNo = deptNo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<SpdLcRyModle> getList() {
        return list;
    }

    public void setList(List<SpdLcRyModle> list) {
        this.list = list;
    }
}
