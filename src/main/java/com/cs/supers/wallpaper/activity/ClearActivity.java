/*
 * Has no layout: it starts WelComeActivity and finishes at once.
 */
package com.cs.supers.wallpaper.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Target of the home-screen shortcut: opens the app at its start, on a cleared task.
 */
public class ClearActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, WelComeActivity.class);
        // CLEAR_TASK only works together with NEW_TASK; together they drop every activity of the
        // old task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
