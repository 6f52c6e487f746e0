/*
 * Pairs a message string with one MediationSchedule. The schedule is stored by reference, not
 * copied, and either field stays null until its setter is called.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

public class Pqgg implements Serializable {
    private String message;
    private MediationSchedule mediationSchedule;

    public MediationSchedule getMediationSchedule() {
        return mediationSchedule;
    }

    public void setMediationSchedule(MediationSchedule mediationSchedule) {
        this.mediationSchedule = mediationSchedule;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
