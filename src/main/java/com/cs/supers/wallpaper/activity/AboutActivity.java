/*
 * Fills the about screen's version text from the package manager and finishes on a click. The
 * injected views are set during super.onCreate(), so they are used only after that call.
 */
package com.cs.supers.wallpaper.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * About page: the app's name and installed version, and a back button.
 */
@ContentView(R.layout.v1_about)
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.goback)
    TextView mGoBack;
    @InjectView(R.id.about_version)
    TextView mVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The version name fills the placeholder in the about_version string.
            mVersion.setText(getString(R.string.about_version, name));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
        mGoBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back control gets this listener, so any click here closes the page.
        finish();
    }
}
