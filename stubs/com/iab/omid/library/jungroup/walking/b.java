// Stand-in for the OM SDK, which no registry serves: the walker that finds the active sessions' ad views on screen.
package com.iab.omid.library.jungroup.walking;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public final class b {

    public static final b g = new b();
    public static final Handler h = new Handler(Looper.getMainLooper());
    /** The walk timer's handler, null while stopped. */
    public static Handler i;
    public static final Runnable k = new Runnable() {
        @Override
        public void run() {
            new a(g).run();
            if (i != null) {
                i.postDelayed(this, 200);
            }
        }
    };

    /** The ad views on screen at the last walk. */
    public final List<View> a = new ArrayList<>();

    /** Starts the walk timer. */
    public static void a() {
        if (i == null) {
            i = new Handler(Looper.getMainLooper());
            i.postDelayed(k, 200);
        }
    }
}
