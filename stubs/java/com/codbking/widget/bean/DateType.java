// Stand-in for DateType of the PickTime library (com.codbking.widget.bean): what a
// DatePickDialog lets the user pick.
package com.codbking.widget.bean;

public enum DateType {
    /** year, month and day */
    TYPE_YMD,
    /** hour and minute */
    TYPE_HM
}
