// Stand-in for the OM SDK, which no registry serves: delivers events to a session's WebView as JavaScript.
package com.iab.omid.library.jungroup.b;

import android.util.Log;
import android.webkit.WebView;
import org.json.JSONObject;

public final class f {

    public static final f a = new f();

    public void a(WebView webView, String event) {
        a(webView, event, null);
    }

    public void a(WebView webView, String event, JSONObject data) {
        if (webView != null) {
            String script = "omidBridge.publish(" + JSONObject.quote(event) + (data == null ? "" : "," + data) + ")";
            Log.d("OMID", script);
            webView.evaluateJavascript(script, null);
        }
    }
}
