// Stand-in for the OM SDK, which no registry serves: a friendly obstruction.
package com.iab.omid.library.jungroup.e;

import android.view.View;
import com.iab.omid.library.jungroup.adsession.g;

public final class b {

    public final View view;
    public final g purpose;
    public final String reason;

    public b(View view, g purpose, String reason) {
        this.view = view;
        this.purpose = purpose;
        this.reason = reason;
    }
}
