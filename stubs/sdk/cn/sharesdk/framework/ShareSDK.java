/*
 * Stand-in for the ShareSDK social SDK (sharing to and following on social networks through their
 * services). No such service is reached here: see Platform for what an action does instead.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context sContext;

    public static void initSDK(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(sContext != null ? sContext : context.getApplicationContext(), name);
    }
}
