// Stand-in for the Bugly crash-report SDK: a plain stand-in that reports nothing. The real SDK is
// served, but under Robolectric its start fails (it reads /proc/0/cmdline) and it would send
// reports and device data off this machine. Only what this app calls.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {

    private CrashReport() {
    }

    /** Does nothing: no crash handler is installed and nothing is sent. */
    public static void initCrashReport(Context context) {
    }
}
