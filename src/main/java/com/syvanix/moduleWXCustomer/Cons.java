/*
 * Writes debug log lines that appear only when the app is built debuggable. Call logShow with any
 * context; a null context or a release build silently drops the message.
 */
package com.syvanix.moduleWXCustomer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class Cons {
    private static String TAGLOG = "打印log";

    public static void logShow(Context context, String str) {
        if (isDebug(context)) {
            Log.e(TAGLOG, str);
        }
    }

    private static boolean isDebug(Context context) {
        if (context == null) {
            return false;
        }
        // The debuggable flag bit of the application info decides it, so release builds log
        // nothing.
        if (context.getApplicationInfo() != null
                // debug模式开关
                && ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)) {
            return true;
        }
        return false;
    }
}
