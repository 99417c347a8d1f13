// Stand-in for the OM SDK, which no registry serves: a weak reference to the ad view.
package com.iab.omid.library.jungroup.e;

import android.view.View;
import java.lang.ref.WeakReference;

public final class a extends WeakReference<View> {

    public a(View view) {
        super(view);
    }
}
