/*
 * Makes onCreate final so each subclass builds its screen in onCreateCustom, which always runs
 * right after the platform's onCreate and receives the same saved state.
 */
package com.lanvilio.base.framework;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The SDK's screens build themselves in onCreateCustom.
 */
public abstract class YlCompatActivity extends AppCompatActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateCustom(savedInstanceState);
    }

    protected void onCreateCustom(Bundle savedInstanceState) {
    }

    public Activity getActivity() {
        return this;
    }
}
