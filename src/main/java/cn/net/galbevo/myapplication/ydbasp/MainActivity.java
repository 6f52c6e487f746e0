/*
 * Entry screen that only inflates the activity_main_ydba layout on creation and holds no other
 * logic.
 */
package cn.net.galbevo.myapplication.ydbasp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galbevo.net.cn.ydba.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ydba);
    }
}
