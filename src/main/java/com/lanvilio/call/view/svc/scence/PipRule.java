/*
 * Picture-in-picture selection rules; a lower value sorts first, and mEchelonRepeatable tells
 * whether a second small view may follow a rule in the first slot.
 */
package com.lanvilio.call.view.svc.scence;

/**
 * pip 规则
 */
public enum PipRule {
    DEFAULT(100, false),
    SHARE(1, true),
    FOCUS(2, true),
    INSPIRED(3, false),
    PRE_INSPIRED(4, false),
    FIRST_MEMBER(5, false),
    LOCAL(6, false);

    PipRule(int value, boolean isRepeatable) {
        this.value = value;
        this.mEchelonRepeatable = isRepeatable;
    }

    int value;
    /**
     * 该规则是否可以放到小梯队
     */
    boolean mEchelonRepeatable ;
}
