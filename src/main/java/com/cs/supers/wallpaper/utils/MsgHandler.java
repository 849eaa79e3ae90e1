/*
 * Wraps Handler.obtainMessage so that a result map reaches the handler's thread as msg.obj, either
 * at once or after a delay.
 */
package com.cs.supers.wallpaper.utils;

import android.os.Handler;

import java.util.Map;

/**
 * Sends a params map to a handler as msg.obj with the given what.
 */
public class MsgHandler {

	public static void sendMessage(Map<String, Object> params, Handler handler, int what) {
		// obtainMessage takes a Message from the pool and targets it at this handler.
		handler.sendMessage(handler.obtainMessage(what, params));
	}

	public static void sendMessageDelayed(Map<String, Object> params, Handler handler, int what, long delayMillis) {
		handler.sendMessageDelayed(handler.obtainMessage(what, params), delayMillis);
	}
}
