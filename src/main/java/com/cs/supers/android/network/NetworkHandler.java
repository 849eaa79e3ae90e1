/*
 * Passes a connectivity flag from any thread to this Handler's thread: changeNetworkStatus sends
 * it as a message, and handleMessage hands it to nwtworkChanged.
 */
package com.cs.supers.android.network;

import android.os.Handler;
import android.os.Message;

public abstract class NetworkHandler extends Handler {

    private final int what = 0;

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        // Messages with any other what code are ignored here, and the flag travels in arg1 as 1 or
        // 0.
        if (msg.what == what) {

            boolean isConnect = (msg.arg1 == 1 ? true : false);

            nwtworkChanged(isConnect);
        }
    }

    /**
     * 网络改变时调用此方法，通过handler通知所在线程
     */
    public void changeNetworkStatus(boolean isConnect) {

        Message msg = new Message();

        msg.what = what;
        msg.arg1 = (isConnect ? 1 : 0);

        this.sendMessage(msg);
    }

    public abstract void nwtworkChanged(boolean isConnect);

}
