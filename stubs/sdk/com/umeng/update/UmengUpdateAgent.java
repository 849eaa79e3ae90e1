/*
 * Stand-in for the Umeng update SDK (asks a remote service whether a newer build exists). There is
 * no such service here: a check answers "no update" (status 1) on the main looper, as the service's
 * answer would arrive.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static UmengUpdateListener sListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        sListener = listener;
    }

    public static void forceUpdate(Context context) {
        final UmengUpdateListener listener = sListener;
        if (listener == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(1, null);
            }
        });
    }

    /**
     * Umeng's own dialog offers to download the new build; this one shows only the version, and OK
     * just closes it.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle("发现新版本 " + response.version)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
