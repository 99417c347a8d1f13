// Stand-in for the OM SDK, which no registry serves: the ad session.
package com.iab.omid.library.jungroup.adsession;

import android.view.View;

public abstract class b {

    /** Creates a session and adds it to the registry. */
    public static b a(c configuration, d context) {
        // Needs no activation here; the OM SDK throws IllegalStateException before activation.
        l session = new l(configuration, context);
        com.iab.omid.library.jungroup.b.a.c.a.add(session);
        return session;
    }

    /** Starts the session. */
    public abstract void a();

    /** Adds a friendly obstruction. */
    public abstract void a(View view, g purpose, String reason);
}
