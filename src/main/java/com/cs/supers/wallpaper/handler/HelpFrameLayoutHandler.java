/*
 * Declares an empty Handler subclass that adds no behavior.
 */
package com.cs.supers.wallpaper.handler;

import android.os.Handler;

public class HelpFrameLayoutHandler extends Handler {

}
