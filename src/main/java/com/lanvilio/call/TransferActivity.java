package com.lanvilio.call;

import android.app.Activity;
import android.os.Bundle;

/**
 * Brings the app back to the front (after a screen share) and closes at once.
 */
public class TransferActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
