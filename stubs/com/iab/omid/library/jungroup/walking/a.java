// Stand-in for the OM SDK, which no registry serves: one walk over the started sessions' ad views.
package com.iab.omid.library.jungroup.walking;

import android.view.View;
import com.iab.omid.library.jungroup.adsession.l;

public final class a implements Runnable {

    private final b walker;

    public a(b walker) {
        this.walker = walker;
    }

    @Override
    public void run() {
        walker.a.clear();
        for (l session : com.iab.omid.library.jungroup.b.a.c.b) {
            View adView = session.b();
            if (adView != null && adView.isShown()) {
                walker.a.add(adView);
            }
        }
    }
}
