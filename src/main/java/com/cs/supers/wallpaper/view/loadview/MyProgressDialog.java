/*
 * A dialog without a title, showing a spinner and the given string resource, cancelable as the
 * caller asks.
 */
package com.cs.supers.wallpaper.view.loadview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.cs.supers.wallpaper.R;

/**
 * Wait dialog: a spinner and a line of text.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, int textRes, boolean cancelable) {
        super(context);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.v1_progress_dialog);
        ((TextView) findViewById(R.id.progress_text)).setText(textRes);
        setCancelable(cancelable);
    }
}
