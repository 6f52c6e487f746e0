package com.galbevo.ycsqydbg.qjgi;

/**
 * 请假申请 (HolidayListCommomActivity 新增): the leave form of AddHolidayFifthActivity serves this list.
 */
public class AddHolidayCommonActivity extends AddHolidayFifthActivity {
}
