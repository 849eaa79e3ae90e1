/*
 * Stand-in for the Umeng feedback SDK, whose feedback screen talks to a remote service. There is
 * no such service here: opening it tells the user so with a toast.
 */
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class FeedbackAgent {

    public static final String UNAVAILABLE = "意见反馈暂不可用";

    private final Context mContext;

    public FeedbackAgent(Context context) {
        mContext = context;
    }

    public void startFeedbackActivity() {
        Toast.makeText(mContext, UNAVAILABLE, Toast.LENGTH_SHORT).show();
    }
}
