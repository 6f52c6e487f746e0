/*
 * Shows a chooser screen with two tappable rows and opens the matching login screen for each: one
 * row leads to the driver login, the other to the use-car application login. The activity
 * registers itself as the click listener for both rows and does not finish itself, so Back returns
 * to this chooser.
 */
package com.galbevo.ydbgoutline.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.ydbgoutline.R;
import com.galbevo.ydbgoutline.driver.DriverUseCarLoginActivity;
import com.galbevo.ydbgoutline.user.UseCarApplyLoginActivity;

public class SelectLoginActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecet_login);
        initView();
    }

    private void initView(){
        findViewById(R.id.llYcsq).setOnClickListener(this);//用车申请
        findViewById(R.id.llYongCheShenQing).setOnClickListener(this);//驾驶员用车
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; an id matching neither row does nothing.
        int id = view.getId();
        if (id == R.id.llYongCheShenQing) { // 驾驶员用车
            startActivity(new Intent(this, DriverUseCarLoginActivity.class));

        } else if (id == R.id.llYcsq) { // 用车申请
            startActivity(new Intent(this, UseCarApplyLoginActivity.class));
        }
    }

}
