/*
 * Declares an activity that adds no members of its own to BaseActivity.
 */
package com.elroren.excutecase.activity;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;

public class PreviewAttachmentActivity extends BaseActivity {

}
