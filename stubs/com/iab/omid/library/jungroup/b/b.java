// Stand-in for the OM SDK, which no registry serves: the app's process state while sessions are active.
package com.iab.omid.library.jungroup.b;

import android.app.ActivityManager;

public final class b {

    public static final b d = new b();

    /** Tracking. */
    public boolean a;
    /** The app was in the foreground when tracking started. */
    public boolean b;
    /** The process state read when tracking started. */
    public ActivityManager.RunningAppProcessInfo c;

    public void a() {
        c = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(c);
        b = c.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        a = true;
    }
}
