// Stand-in for the OM SDK, which no registry serves: the state publisher, which holds the WebView that a session's events go to.
package com.iab.omid.library.jungroup.publisher;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public final class b {

    /** The ad state. */
    public com.iab.omid.library.jungroup.publisher.a.a d;
    /** When the state was set, in nanoseconds. */
    public long e;

    private WebView webView;
    private final boolean ownsWebView;

    public b(WebView webView, boolean ownsWebView) {
        this.webView = webView;
        this.ownsWebView = ownsWebView;
    }

    public WebView c() {
        return webView;
    }

    /** Lets go of the WebView; one of the session's own is destroyed once the finish event had time to run. */
    public void b() {
        WebView finished = webView;
        webView = null;
        if (ownsWebView && finished != null) {
            new Handler(Looper.getMainLooper()).postDelayed(finished::destroy, 2000);
        }
    }
}
