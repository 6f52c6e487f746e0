/*
 * Holds one step of a process record parsed from JSON by Gson, with every field stored as a String
 * and read or written through plain accessors. Nothing here parses the time fields or links
 * related codes; callers receive the raw text exactly as the JSON gave it.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;

public class SpdLcModle {
    private String id;
    private String processInstanceId;
    private String taskName;
    private String taskDefKey;
    private String dealPersonCode;
    private String dealPersonName;
    /**
     * The key must be spelled catagoryCode in the JSON, since Gson matches field names exactly and
     * a differently spelled key is silently dropped, leaving null.
     */
    private String catagoryCode;
    /**
     * Times stay as text, so comparing or sorting them compares strings rather than instants.
     */
    private String startTime;
    private String dealTime;
    private String approveContent;
    /**
     * approveType and approveTypeName are filled independently; no code here keeps the name
     * consistent with the type.
     */
    private String approveType;
    private String nextTaskDealPerson;
    private String approveTypeName;
    private String taskType;
    /**
     * Like every field here, these two are null whenever the JSON omits them; nothing fills them
     * from other fields.
     */
    private String preApproveDealCatagoryCode;
    private String preApproveTaskDefKey;

    /**
     * Returns null for null or empty input and throws JsonSyntaxException for malformed JSON; a
     * JSON number or boolean given for any field is kept as its text by Gson's String handling.
     */
    public static SpdLcModle objectFromData(String str) {

        return new Gson().fromJson(str, SpdLcModle.class);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDefKey() {
        return taskDefKey;
    }

    public void setTaskDefKey(String taskDefKey) {
        this.taskDefKey = taskDefKey;
    }

    public String getDealPersonCode() {
        return dealPersonCode;
    }

    public void setDealPersonCode(String dealPersonCode) {
        this.dealPersonCode = dealPersonCode;
    }

    public String getDealPersonName() {
        return dealPersonName;
    }

    public void setDealPersonName(String dealPersonName) {
        this.dealPersonName = dealPersonName;
    }

    public String getCatagoryCode() {
        return catagoryCode;
    }

    public void setCatagoryCode(String catagoryCode) {
        this.catagoryCode = catagoryCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getApproveContent() {
        return approveContent;
    }

    public void setApproveContent(String approveContent) {
        this.approveContent = approveContent;
    }

    public String getApproveType() {
        return approveType;
    }

    public void setApproveType(String approveType) {
        this.approveType = approveType;
    }

    public String getApproveTypeName() {
        return approveTypeName;
    }

    public void setApproveTypeName(String approveTypeName) {
        this.approveTypeName = approveTypeName;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getPreApproveDealCatagoryCode() {
        return preApproveDealCatagoryCode;
    }

    public void setPreApproveDealCatagoryCode(String preApproveDealCatagoryCode) {
        this.preApproveDealCatagoryCode = preApproveDealCatagoryCode;
    }

    public String getPreApproveTaskDefKey() {
        return preApproveTaskDefKey;
    }

    public void setPreApproveTaskDefKey(String preApproveTaskDefKey) {
        this.preApproveTaskDefKey = preApproveTaskDefKey;
    }
}
