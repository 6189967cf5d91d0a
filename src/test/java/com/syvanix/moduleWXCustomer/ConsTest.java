/*
 * Checks that Cons.logShow writes to the Android log only for a debuggable application. The
 * release application, a null context and a context whose getApplicationInfo gives null must all
 * stay silent, and only the call made after FLAG_DEBUGGABLE is set may leave an entry.
 */
package com.syvanix.moduleWXCustomer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsTest {
    @Test
    public void writesOnlyWhenTheAppIsDebuggable() {
        Application app = RuntimeEnvironment.getApplication();
        Cons.logShow(app, "release");
        Cons.logShow(null, "no context");
        Cons.logShow(new ContextWrapper(app) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return null;
            }
        }, "no application info");
        // The flag is set on the object the application hands out, and only after the three silent
        // calls, so only the "debug" call sees it; set earlier, the count of one would not hold.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Cons.logShow(app, "debug");
        assertEquals(1, ShadowLog.getLogsForTag("打印log").size());
        assertEquals("debug", ShadowLog.getLogsForTag("打印log").get(0).msg);
    }
}
