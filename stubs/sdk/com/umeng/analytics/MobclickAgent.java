/*
 * Stand-in for the Umeng analytics SDK (usage statistics sent to a remote service). There is no
 * such service here, so page start/stop reports are dropped.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
