package com.galbevo.ycsqydbg.qjgi;

/**
 * 请假审批 for courts other than M00, M20 and M50 (WorkSwAdapter): the approval screen of HolidayDetailFifthActivity.
 */
public class HolidayDetailCommonActivity extends HolidayDetailFifthActivity {
}
