// Stand-in for the OM SDK, which no registry serves: the registry of sessions.
package com.iab.omid.library.jungroup.b;

import android.provider.Settings;
import com.iab.omid.library.jungroup.adsession.l;
import java.util.ArrayList;

public final class a {

    public static final a c = new a();

    /** Every session. */
    public final ArrayList<l> a = new ArrayList<>();
    /** The started sessions. */
    public final ArrayList<l> b = new ArrayList<>();

    /** Whether any session is active. */
    public boolean b() {
        return !b.isEmpty();
    }

    /** Adds a started session; the first active one starts the shared tracking state. */
    public void a(l session) {
        if (!b()) {
            com.iab.omid.library.jungroup.b.b.d.a();
            com.iab.omid.library.jungroup.walking.b.a();
            e observer = g.a().d;
            observer.a.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
        }
        b.add(session);
    }
}
