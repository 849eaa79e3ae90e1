/*
 * Static logging helpers that write to the Android log under one fixed tag and prefix each message
 * with the class and method that called the helper. Each level method forwards to android.util.Log
 * after buildMessage looks up its caller on the current stack.
 */
package com.cs.supers.android.util;

import android.util.Log;

/**
 * Logger Helper class for use with the Android SDK and <code>android.util.Log</code>
 * 
 */
public class AppLogger {

    /**
     * The private constructor keeps the class from being instantiated elsewhere, so only the
     * static methods are used.
     */
    private AppLogger() {
    }

    protected static final String TAG = "800HR_HD";

    public static void v(String message) {
            Log.v(AppLogger.TAG, buildMessage(message));
    }

    public static void v(String message, Throwable t) {
            Log.v(AppLogger.TAG, buildMessage(message), t);
    }

    public static void d(String message) {
            Log.d(AppLogger.TAG, buildMessage(message));
    }

    public static void d(String message, Throwable t) {
            Log.d(AppLogger.TAG, buildMessage(message), t);
    }

    public static void i(String message) {
            Log.i(AppLogger.TAG, buildMessage(message));
    }

    public static void i(String message, Throwable t) {
            Log.i(AppLogger.TAG, buildMessage(message), t);
    }

    public static void e(String message) {
            Log.e(AppLogger.TAG, buildMessage(message));
    }

    public static void w(String message) {
            Log.w(AppLogger.TAG, buildMessage(message));
    }

    public static void w(String message, Throwable t) {
            Log.w(AppLogger.TAG, buildMessage(message), t);
    }

    public static void w(Throwable t) {
            // Logs only the throwable, so the text is just the caller prefix followed by an empty
            // message.
            Log.w(AppLogger.TAG, buildMessage(""), t);
    }

    public static void e(String message, Throwable t) {
            Log.e(AppLogger.TAG, buildMessage(message), t);
    }

    // Prefixes the message with the class and method of the logger's caller
    protected static String buildMessage(String msg) {

            // Index 2 skips buildMessage (frame 0) and the level method (frame 1) and lands on the
            // code that called AppLogger, so calling buildMessage from any other depth reports the
            // wrong frame.
            StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];

            return caller.getClassName() + "." + caller.getMethodName() + "(): " + msg;
    }
}
