// Stand-in for the OM SDK, which no registry serves: holds the volume observer and its context.
package com.iab.omid.library.jungroup.b;

import android.content.Context;

public final class g {

    private static final g instance = new g();

    /** The volume observer, whose context native sessions' WebViews use too. */
    public e d;

    public static g a() {
        return instance;
    }

    /** Activates the SDK with the app's context; the observer is registered only while a session is active. */
    public void a(Context context) {
        if (!a.c.b()) {
            d = new e(context.getApplicationContext());
        }
    }
}
