/*
 * Stand-in for a ShareSDK platform (one social network). No network service is reached: a follow
 * is recorded on the device, and following the same account again is an error; a share completes
 * when its image file exists and fails when it does not. The answer reaches the listener on the
 * main looper, as the service's answer would.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class Platform {

    public static final int ACTION_FOLLOW = 1;
    public static final int ACTION_SHARE = 2;

    private final Context mContext;
    private final String mName;
    private PlatformActionListener mListener;

    Platform(Context context, String name) {
        mContext = context;
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void followFriend(String account) {
        SharedPreferences prefs = mContext.getSharedPreferences("sharesdk_stub", Context.MODE_PRIVATE);
        String key = mName + "/follow/" + account;
        if (prefs.getBoolean(key, false)) {
            answer(ACTION_FOLLOW, null, new IllegalStateException("already following " + account));
            return;
        }
        prefs.edit().putBoolean(key, true).commit();
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("account", account);
        answer(ACTION_FOLLOW, res, null);
    }

    public void share(ShareParams params) {
        if (params.imagePath != null && !new File(params.imagePath).isFile()) {
            answer(ACTION_SHARE, null, new FileNotFoundException(params.imagePath));
            return;
        }
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("text", params.text);
        res.put("imagePath", params.imagePath);
        answer(ACTION_SHARE, res, null);
    }

    /**
     * This stub never calls onCancel, which ShareSDK calls when the user backs out of an action.
     */
    private void answer(final int action, final HashMap<String, Object> res, final Throwable error) {
        final PlatformActionListener listener = mListener;
        if (listener == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null)
                    listener.onError(Platform.this, action, error);
                else
                    listener.onComplete(Platform.this, action, res);
            }
        });
    }

    public static class ShareParams {
        private String text;
        private String imagePath;

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
