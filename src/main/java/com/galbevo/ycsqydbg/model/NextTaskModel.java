/*
 * Turns a JSON string into a workflow-step object and its lists of next-task entries through Gson,
 * then exposes every value through plain getters and setters. The outer object carries five string
 * fields and four lists, and all four lists share one nested element type, so an array under any
 * of those keys is parsed the same way. Gson matches JSON keys to field names exactly, because no
 * naming policy or annotations are set, so keys with underscores such as nextTask_parallelGateway
 * must appear spelled that way in the JSON. Nothing here checks values or links the lists to one
 * another.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * No constructor is declared, so Gson uses the implicit no-argument one and then writes the fields
 * directly by reflection; the setters are never called while parsing.
 */
public class NextTaskModel {

    private String processInstanceId;

    private String xxkCbdwLevel;

    private String moduleCode;

    private String dcllCbdwFydm;

    private String spdid;

    /**
     * Gson fills the four lists only when their keys are present, so an absent key leaves the list
     * null rather than empty, and callers must check for null before iterating.
     */
    private List<NextTaskIncludeGatewayModle> nextTask_parallelGateway;

    private List<NextTaskIncludeGatewayModle> nextTask_includeGateway;

    private List<NextTaskIncludeGatewayModle> nextTask_sequenceFlow;

    private List<NextTaskIncludeGatewayModle> nextTask;

    /**
     * Builds a fresh Gson on every call and maps the whole string onto a new instance. A null
     * argument yields null, and text that is not valid JSON for this shape throws
     * JsonSyntaxException. Example: {"spdid":"a1","nextTask":[{"type":2}]} gives spdid a1, a
     * nextTask list holding one element whose type is 2, and null for the other three lists and
     * the remaining strings.
     */
    public static NextTaskModel objectFromData(String str) {
        return new Gson().fromJson(str, NextTaskModel.class);
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getXxkCbdwLevel() {
        return xxkCbdwLevel;
    }

    public void setXxkCbdwLevel(String xxkCbdwLevel) {
        this.xxkCbdwLevel = xxkCbdwLevel;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getDcllCbdwFydm() {
        return dcllCbdwFydm;
    }

    public void setDcllCbdwFydm(String dcllCbdwFydm) {
        this.dcllCbdwFydm = dcllCbdwFydm;
    }

    public String getSpdid() {
        return spdid;
    }

    public void setSpdid(String spdid) {
        this.spdid = spdid;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this model; the other list getters behave the same way.
     */
    public List<NextTaskIncludeGatewayModle> getNextTask_parallelGateway() {
        return nextTask_parallelGateway;
    }

    public void setNextTask_parallelGateway(List<NextTaskIncludeGatewayModle> nextTask_parallelGateway) {
        this.nextTask_parallelGateway = nextTask_parallelGateway;
    }

    public List<NextTaskIncludeGatewayModle> getNextTask_includeGateway() {
        return nextTask_includeGateway;
    }

    public void setNextTask_includeGateway(List<NextTaskIncludeGatewayModle> nextTask_includeGateway) {
        this.nextTask_includeGateway = nextTask_includeGateway;
    }

    public List<NextTaskIncludeGatewayModle> getNextTask_sequenceFlow() {
        return nextTask_sequenceFlow;
    }

    public void setNextTask_sequenceFlow(List<NextTaskIncludeGatewayModle> nextTask_sequenceFlow) {
        this.nextTask_sequenceFlow = nextTask_sequenceFlow;
    }

    public List<NextTaskIncludeGatewayModle> getNextTask() {
        return nextTask;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show up here too.
     */
    public void setNextTask(List<NextTaskIncludeGatewayModle> nextTask) {
        this.nextTask = nextTask;
    }

    /**
     * One candidate next task; the same class is used for entries in all four outer lists, and any
     * key the JSON leaves out keeps its field default.
     */
    public static class NextTaskIncludeGatewayModle {

        private String flowCode;

        private String nextTaskKey;

        private String taskCode;

        private String nextTaskName;

        private String nextTaskShowName;

        private String nextTaskUrl;

        private String nextTaskType;

        private String endTaskType;

        private String processDeployMentId;

        /**
         * type, mutiTask, jdsfmrxz and sort are primitive ints, so a key missing from the JSON
         * leaves 0, which cannot be told apart from an explicit 0 in the data.
         */
        private int type;

        private int mutiTask;

        private int jdsfmrxz;

        private String startPersonId;

        private String dealCourt;

        private String lastCourt;

        private String dealPerson;

        private String dealPersonType;

        private String dealPersonId;

        private String dealPersonRoles;

        private String dealPersonRolesWay;

        private String dealPersonRolesWayDep;

        private String otherCourt;

        private String otherDepId;

        private String assignPeson;

        private String isCjblr;

        private String isDla;

        private String nextLine;

        private String lowerCourt;

        /**
         * Held only as a number; nothing in these classes orders any list by it, so any ordering
         * is up to the caller.
         */
        private int sort;

        public String getNextTaskShowName() {
            return nextTaskShowName;
        }

        public void setNextTaskShowName(String nextTaskShowName) {
            this.nextTaskShowName = nextTaskShowName;
        }

        public String getNextTaskUrl() {
            return nextTaskUrl;
        }

        public void setNextTaskUrl(String nextTaskUrl) {
            this.nextTaskUrl = nextTaskUrl;
        }

        public String getAssignPeson() {
            return assignPeson;
        }

        public void setAssignPeson(String assignPeson) {
            this.assignPeson = assignPeson;
        }

        public String getEndTaskType() {
            return endTaskType;
        }

        public void setEndTaskType(String endTaskType) {
            this.endTaskType = endTaskType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Parses a single element on its own with the same exact-name key matching as the outer
         * parser; a null argument yields null and malformed text throws JsonSyntaxException.
         */
        public static NextTaskIncludeGatewayModle objectFromData(String str) {
            return new Gson().fromJson(str, NextTaskIncludeGatewayModle.class);
        }

        public String getNextTaskType() {
            return nextTaskType;
        }

        public void setNextTaskType(String nextTaskType) {
            this.nextTaskType = nextTaskType;
        }

        public String getNextTaskKey() {
            return nextTaskKey;
        }

        public void setNextTaskKey(String nextTaskKey) {
            this.nextTaskKey = nextTaskKey;
        }

        public String getNextTaskName() {
            return nextTaskName;
        }

        public void setNextTaskName(String nextTaskName) {
            this.nextTaskName = nextTaskName;
        }

        public String getProcessDeployMentId() {
            return processDeployMentId;
        }

        public void setProcessDeployMentId(String processDeployMentId) {
            this.processDeployMentId = processDeployMentId;
        }

        public String getFlowCode() {
            return flowCode;
        }

        public void setFlowCode(String flowCode) {
            this.flowCode = flowCode;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public String getDealCourt() {
            return dealCourt;
        }

        public void setDealCourt(String dealCourt) {
            this.dealCourt = dealCourt;
        }

        public String getLastCourt() {
            return lastCourt;
        }

        public void setLastCourt(String lastCourt) {
            this.lastCourt = lastCourt;
        }

        public String getDealPerson() {
            return dealPerson;
        }

        public void setDealPerson(String dealPerson) {
            this.dealPerson = dealPerson;
        }

        public String getDealPersonType() {
            return dealPersonType;
        }

        public void setDealPersonType(String dealPersonType) {
            this.dealPersonType = dealPersonType;
        }

        public String getDealPersonId() {
            return dealPersonId;
        }

        public void setDealPersonId(String dealPersonId) {
            this.dealPersonId = dealPersonId;
        }

        public String getDealPersonRoles() {
            return dealPersonRoles;
        }

        public void setDealPersonRoles(String dealPersonRoles) {
            this.dealPersonRoles = dealPersonRoles;
        }

        public String getDealPersonRolesWay() {
            return dealPersonRolesWay;
        }

        public void setDealPersonRolesWay(String dealPersonRolesWay) {
            this.dealPersonRolesWay = dealPersonRolesWay;
        }

        public String getDealPersonRolesWayDep() {
            return dealPersonRolesWayDep;
        }

        public void setDealPersonRolesWayDep(String dealPersonRolesWayDep) {
            this.dealPersonRolesWayDep = dealPersonRolesWayDep;
        }

        public String getOtherCourt() {
            return otherCourt;
        }

        public void setOtherCourt(String otherCourt) {
            this.otherCourt = otherCourt;
        }

        public String getOtherDepId() {
            return otherDepId;
        }

        public void setOtherDepId(String otherDepId) {
            this.otherDepId = otherDepId;
        }

        public String getStartPersonId() {
            return startPersonId;
        }

        public void setStartPersonId(String startPersonId) {
            this.startPersonId = startPersonId;
        }

        public String getIsCjblr() {
            return isCjblr;
        }

        public void setIsCjblr(String isCjblr) {
            this.isCjblr = isCjblr;
        }

        public String getIsDla() {
            return isDla;
        }

        public void setIsDla(String isDla) {
            this.isDla = isDla;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getLowerCourt() {
            return lowerCourt;
        }

        public void setLowerCourt(String lowerCourt) {
            this.lowerCourt = lowerCourt;
        }

        public String getNextLine() {
            return nextLine;
        }

        public void setNextLine(String nextLine) {
            this.nextLine = nextLine;
        }

        public int getMutiTask() {
            return mutiTask;
        }

        public void setMutiTask(int mutiTask) {
            this.mutiTask = mutiTask;
        }

        public int getJdsfmrxz() {
            return jdsfmrxz;
        }

        /**
         * Stores the int as given; no range is checked here, in line with every other setter in
         * this class.
         */
        public void setJdsfmrxz(int jdsfmrxz) {
            this.jdsfmrxz = jdsfmrxz;
        }
    }

}
