package com.galbevo.ycsqydbg.qjgi;

/**
 * 请假申请 (HolidayListActivity 新增): the leave form of AddHolidayFifthActivity serves this list.
 */
public class AddHolidayActivity extends AddHolidayFifthActivity {
}
