/*
 * Builds an Open Measurement ad session for a WebView from a JSON string, then hands view
 * registration, obstruction changes and teardown to OmSession.OmSessionHelper, which works on
 * whatever object adSession holds. startSession parses sessionData, builds the session context and
 * configuration, stores the result, registers the view and only then calls a() on the session. The
 * helpers read the session back through getAdSession, and finish ends with setAdSession(null).
 * Video events always come back as a no-op object.
 */
package com.draratix.android.sdk.om

import android.view.View
import android.webkit.WebView
import com.draratix.android.sdk.tracking.VideoTrackingEvents
import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.utility.JsonHelper
import com.iab.omid.library.jungroup.adsession.b
import com.iab.omid.library.jungroup.adsession.g
import com.iab.omid.library.jungroup.adsession.j
import org.json.JSONObject

/**
 * Open measurement ad session for js based ad session start
 */
internal class OmAdSession(
    private val omPartner: j,
    private val sessionData: String
) : OmSession {

    /**
     * Null until startSession succeeds and again after finish; every helper treats a null session
     * as nothing to do.
     */
    private var adSession: b? = null

    override fun getAdSession(): b? {
        return adSession
    }

    override fun setAdSession(adSession: b?) {
        this.adSession = adSession
    }

    override fun startSession(adView: View) {
        // Shadows the constructor string; getBoolean throws JSONException when "forVideo" is
        // missing or cannot be read as a boolean, and that exception is not caught here, so it
        // leaves startSession before any session is built.
        val sessionData = JSONObject(sessionData)
        val isForVideo = sessionData.getBoolean("forVideo")
        val customReferenceData =
            JsonHelper.getStringOrNull(sessionData, "customData")
        val mediaEventsOwner = if (isForVideo) {
            com.iab.omid.library.jungroup.adsession.i.d
        } else {
            com.iab.omid.library.jungroup.adsession.i.e
        }

        // adView must be a WebView; any other view fails this cast before the try block is
        // reached.
        val webview: WebView = adView as WebView
        try {
            com.iab.omid.library.jungroup.d.c.a(omPartner, "Partner is null")
            com.iab.omid.library.jungroup.d.c.a(webview, "WebView is null")
            // For example, a 257-character customData throws here, is caught below, and no new
            // session is stored.
            if (customReferenceData != null && customReferenceData.length > 256) {
                throw IllegalArgumentException("CustomReferenceData is greater than 256 characters")
            }
            val adSessionContext = com.iab.omid.library.jungroup.adsession.d(
                omPartner, webview, null, null, null, customReferenceData, com.iab.omid.library.jungroup.adsession.e.c
            )

            val adSessionConfiguration = com.iab.omid.library.jungroup.adsession.c.a(
                com.iab.omid.library.jungroup.adsession.f.c,
                com.iab.omid.library.jungroup.adsession.h.c,
                com.iab.omid.library.jungroup.adsession.i.d,
                mediaEventsOwner,
                false
            )

            // Reached only when every check above passes; on IllegalArgumentException this
            // assignment is skipped and adSession keeps its previous value.
            adSession = b.a(adSessionConfiguration, adSessionContext)
        } catch (e: IllegalArgumentException) {
            DraraTixLog.e("Error creating or configuring open measurement ad session: ${e.localizedMessage}")
        }
        // Runs even when creation failed; with a null adSession both this call and the next one do
        // nothing.
        OmSession.OmSessionHelper.setAdView(this, adView)
        adSession?.a()
    }

    override fun createVideoEvents(volume: Float): VideoTrackingEvents {
        return NoOpVideoEvents()
    }

    override fun removeAllObstructions() {
        OmSession.OmSessionHelper.clearObstructions(this)
    }

    override fun addObstruction(
        friendlyObstruction: View,
        purpose: g,
        reason: String?
    ) {
        OmSession.OmSessionHelper.addRegisteredObstruction(this, friendlyObstruction, purpose, reason)
    }

    override fun removeObstruction(friendlyObstruction: View) {
        OmSession.OmSessionHelper.removeRegisteredObstruction(this, friendlyObstruction)
    }

    override fun finish() {
        OmSession.OmSessionHelper.finishSession(this)
    }
}
