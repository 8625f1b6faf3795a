package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/* Stand-in for the Google Play billing library (no served version has the members the code reaches); it answers unpaid. */
/** The screen that would show Google Play's purchase sheet; with no Play service there is none to show. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
