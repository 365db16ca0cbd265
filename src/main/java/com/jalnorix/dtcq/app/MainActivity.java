/*
 * Entry step: initialises AppConfig, opens HomeActivity, then finishes itself so Back from the
 * home screen doesn't return here.
 */
package com.jalnorix.dtcq.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 刀塔传奇 资讯
 */
public class MainActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.initConfig();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        this.finish();
    }
}
