// Stand-in for the OM SDK, which no registry serves: the session context, an HTML ad's WebView
// or a native ad's OM JS and verification scripts.
package com.iab.omid.library.jungroup.adsession;

import android.webkit.WebView;
import java.util.List;

public final class d {

    final j partner;
    final WebView webView;
    final String omJs;
    final List<k> verificationScripts;
    final String customReferenceData;
    final e type;

    /**
     * contentUrl is dropped, unlike the OM SDK, which keeps it.
     */
    public d(j partner, WebView webView, String omJs, List<k> verificationScripts, String contentUrl,
             String customReferenceData, e type) {
        this.partner = partner;
        this.webView = webView;
        this.omJs = omJs;
        this.verificationScripts = verificationScripts;
        this.customReferenceData = customReferenceData;
        this.type = type;
    }
}
