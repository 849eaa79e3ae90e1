/*
 * Keeps one connectivity flag current. startReceive() reads the state once and then registers for
 * the system's connectivity broadcasts. Each broadcast checks the active network again and passes
 * the result through the handler, whose callback stores it. stopReceive() must follow
 * startReceive() on the same context, because unregistering a receiver that was never registered
 * throws.
 */
package com.cs.supers.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity. Changes are reported through a NetworkHandler, so the state is updated on
 * the thread that created this manager; isCanConnect() may be read from any thread.
 */
public class NetworkMng {

	private Context mContext;

	/**
	 * Written by the receiver path and read through isCanConnect(); volatile makes every read see
	 * the latest write.
	 */
	private volatile boolean isCanConnect;

	private NetworkHandler mHandler = new NetworkHandler() {
		@Override
		public void nwtworkChanged(boolean isConnect) {
			isCanConnect = isConnect;
		}
	};

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mHandler.changeNetworkStatus(checkConnect());
		}
	};

	public NetworkMng(Context context) {
		mContext = context;
	}

	public void startReceive() {
		// Set before registering, so the flag is already right before the first broadcast arrives.
		isCanConnect = checkConnect();
		mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void stopReceive() {
		mContext.unregisterReceiver(mReceiver);
	}

	public boolean isCanConnect() {
		return isCanConnect;
	}

	private boolean checkConnect() {
		ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network counts as offline, and so does a network that is still connecting.
		return info != null && info.isConnected();
	}
}
