/*
 * Carries one routing choice for submitting a task: the route, the chosen people's codes and
 * names, and the task type and definition key. Only plain getters and setters, with no checks that
 * the fields agree.
 */
package com.galbevo.ycsqydbg.model;

/**
 * 下一步办理人: one chosen route with its people, sent in ydbg_commitTask.
 * nextPersonCode is "courtCode_id" joined by commas.
 */
public class NextTaskPersonModel {

    private String nextLine;
    /**
     * Example: court A with people 7 and 9 gives "A_7,A_9".
     */
    private String nextPersonCode;
    private String nextPersonName;
    private String taskType;
    private String taskDefKey;

    public String getNextLine() {
        return nextLine;
    }

    public void setNextLine(String nextLine) {
        this.nextLine = nextLine;
    }

    public String getNextPersonCode() {
        return nextPersonCode;
    }

    public void setNextPersonCode(String nextPersonCode) {
        this.nextPersonCode = nextPersonCode;
    }

    public String getNextPersonName() {
        return nextPersonName;
    }

    public void setNextPersonName(String nextPersonName) {
        this.nextPersonName = nextPersonName;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskDefKey() {
        return taskDefKey;
    }

    public void setTaskDefKey(String taskDefKey) {
        this.taskDefKey = taskDefKey;
    }
}
