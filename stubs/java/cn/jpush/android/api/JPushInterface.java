// Stand-in for the JPush push SDK: no push service here, so init and debug mode do nothing and the
// device is never registered; only what this app calls.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    /** Always "": the device is not registered with any push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
