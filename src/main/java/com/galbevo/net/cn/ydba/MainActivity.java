/*
 * Shows the activity_main_ydba layout when the activity is created and does nothing else.
 */
package com.galbevo.net.cn.ydba;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_ydba);
  }
}
