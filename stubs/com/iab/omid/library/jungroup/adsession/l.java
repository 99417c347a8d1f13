// Stand-in for the OM SDK, which no registry serves: the session that b.a creates.
package com.iab.omid.library.jungroup.adsession;

import android.view.View;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public final class l extends b {

    /** Friendly obstructions. */
    public final List<com.iab.omid.library.jungroup.e.b> c = new ArrayList<>();
    /** The ad view. */
    public com.iab.omid.library.jungroup.e.a d = new com.iab.omid.library.jungroup.e.a(null);
    /** The state publisher, null once finished. */
    public com.iab.omid.library.jungroup.publisher.b e;
    /** Started. */
    public boolean f;
    /** Finished. */
    public boolean g;

    private final Map<String, Object> startData = new HashMap<>();

    l(com.iab.omid.library.jungroup.adsession.c configuration, d context) {
        WebView webView = context.webView;
        if (webView == null) {
            // A native session loads the OM JS and the verification scripts into a WebView of its own
            webView = new WebView(com.iab.omid.library.jungroup.b.g.a().d.a);
            webView.getSettings().setJavaScriptEnabled(true);
            StringBuilder html = new StringBuilder("<html><body><script>").append(context.omJs).append("</script>");
            Map<String, String> parameters = new HashMap<>();
            for (k script : context.verificationScripts) {
                html.append("<script src=\"").append(script.url).append("\"></script>");
                parameters.put(script.vendor, script.parameters);
            }
            webView.loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "utf-8", null);
            startData.put("verificationParameters", parameters);
        }
        e = new com.iab.omid.library.jungroup.publisher.b(webView, context.webView == null);
        startData.put("adSessionType", context.type.toString());
        startData.put("partnerName", context.partner.name);
        startData.put("partnerVersion", context.partner.version);
        startData.put("customReferenceData", context.customReferenceData);
        startData.put("impressionOwner", configuration.impressionOwner.toString());
        startData.put("mediaEventsOwner", configuration.mediaEventsOwner.toString());
    }

    /** The current ad view. */
    public View b() {
        return d.get();
    }

    @Override
    public void a() {
        if (f || g) {
            return;
        }
        f = true;
        com.iab.omid.library.jungroup.b.a.c.a(this);
        com.iab.omid.library.jungroup.b.f.a.a(e.c(), "startSession", new JSONObject(startData));
    }

    /**
     * This stub stores any reason string, unlike the OM SDK, which throws IllegalArgumentException
     * for a detailed reason over 50 characters or one with characters other than letters, digits
     * and spaces.
     */
    @Override
    public void a(View view, g purpose, String reason) {
        if (g) {
            return;
        }
        com.iab.omid.library.jungroup.d.c.a(view, "FriendlyObstruction is null");
        if (a(view) == null) {
            c.add(new com.iab.omid.library.jungroup.e.b(view, purpose, reason));
        }
    }

    /** The friendly obstruction registered for the view, or null. */
    public com.iab.omid.library.jungroup.e.b a(View view) {
        for (com.iab.omid.library.jungroup.e.b obstruction : c) {
            if (obstruction.view == view) {
                return obstruction;
            }
        }
        return null;
    }
}
