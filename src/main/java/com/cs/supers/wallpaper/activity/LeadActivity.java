/*
 * One control leads on from the guide; a click writes the settings key and opens the main screen.
 */
package com.cs.supers.wallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cs.supers.android.util.AppUtils;
import com.cs.supers.wallpaper.R;
import com.cs.supers.wallpaper.utils.SettingDBUtil;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Guide page, shown once per new version code. Going on records the version, so the splash skips
 * this page until the next update.
 */
@ContentView(R.layout.v1_lead)
public class LeadActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.lead_start)
    TextView mStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // If the version can't be read, AppUtils returns 0, and that 0 is what gets stored.
        SettingDBUtil.putInt(this, "version_code", AppUtils.getVersionCode(this));
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the guide from the back stack, so back from the main screen doesn't
        // return to it.
        finish();
    }
}
