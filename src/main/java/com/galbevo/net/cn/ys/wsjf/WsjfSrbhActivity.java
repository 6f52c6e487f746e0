/*
 * Lets the user type a number and passes it, trimmed, to WsjfActivity as the jfbh extra, while the
 * back view closes the screen. Submitting starts the next activity without finishing this one, so
 * going back returns here.
 */
package com.galbevo.net.cn.ys.wsjf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ys.R;

public class WsjfSrbhActivity extends BaseActivity {

    private LinearLayout back;
    private TextView tvSubmit;
    private EditText etBh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsjf_srbh);
        initViews();
    }

    private void initViews() {
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        back = (LinearLayout) findViewById(R.id.back);
        etBh = (EditText) findViewById(R.id.etBh);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming drops surrounding spaces, but no other check is made, so an empty field
                // passes an empty string.
                String bh = etBh.getText().toString().trim();
                Intent intent = new Intent(WsjfSrbhActivity.this, WsjfActivity.class);
                intent.putExtra("jfbh", bh);
                startActivity(intent);
            }
        });

    }

}
