/*
 * Creates and starts an open measurement ad session for a native VAST ad. startSession builds the
 * session context from the partner, the OM JS and one verification script per ad verification,
 * pairs it with a video configuration, attaches the ad view and starts the session. The created
 * session is kept in adSession, and createVideoEvents wraps it in media events, falling back to
 * NoOpVideoEvents while it is null. Obstruction and finish calls go to OmSession.OmSessionHelper
 * with this object as the session owner.
 */
package com.draratix.android.sdk.om

import android.view.View
import com.draratix.android.sdk.assert_.ThreadAssert
import com.draratix.android.sdk.model.vast.VastAd
import com.draratix.android.sdk.tracking.VideoTrackingEvents
import com.draratix.android.sdk.utility.DraraTixLog
import com.iab.omid.library.jungroup.adsession.b
import com.iab.omid.library.jungroup.adsession.g
import com.iab.omid.library.jungroup.adsession.j
import com.iab.omid.library.jungroup.adsession.k

/**
 * Open measurement ad session for native vast ads
 */
internal class OmNativeAdSession(
    private val omPartner: j,
    private val omJs: String,
    private val vastAd: VastAd,
    private val customData: String,
    private val assert: ThreadAssert
) : OmSession {

    /**
     * Null until startSession creates a session, and not set when creation throws.
     */
    private var adSession: b? = null

    override fun getAdSession(): b? {
        return adSession
    }

    override fun setAdSession(adSession: b?) {
        this.adSession = adSession
    }

    override fun startSession(adView: View) {
        // Checked first, so a call off the main thread throws IllegalStateException before any
        // session object is built.
        assert.runningOnMainThread()

        try {
            com.iab.omid.library.jungroup.d.c.a(omPartner, "Partner is null")
            // One verification script resource per ad verification of the vast ad
            val verificationScripts = vastAd.adVerifications.map {
                k(it.vendor, it.javaScriptResourceUrl, it.verificationParameters)
            }
            // No WebView is given here; the OM JS and the verification scripts are passed instead,
            // with e.b as the context type.
            val adSessionContext = com.iab.omid.library.jungroup.adsession.d(
                omPartner, null, omJs, verificationScripts, null, customData, com.iab.omid.library.jungroup.adsession.e.b
            )

            val adSessionConfiguration = com.iab.omid.library.jungroup.adsession.c.a(
                com.iab.omid.library.jungroup.adsession.f.d,
                com.iab.omid.library.jungroup.adsession.h.d,
                com.iab.omid.library.jungroup.adsession.i.c,
                com.iab.omid.library.jungroup.adsession.i.c,
                false
            )

            adSession = b.a(adSessionConfiguration, adSessionContext)
        } catch (e: IllegalArgumentException) {
            // Only logged: adSession keeps its earlier value, the view is still attached below,
            // and a() runs only if a session exists.
            DraraTixLog.e("Error creating or configuring open measurement ad session: ${e.localizedMessage}")
        }
        // The view is attached before a() starts the session.
        OmSession.OmSessionHelper.setAdView(this, adView)
        adSession?.a()
    }

    override fun createVideoEvents(volume: Float): VideoTrackingEvents {
        val adSession = adSession ?: return NoOpVideoEvents()
        // The volume goes to VideoEvents unchanged; in the tests, 0.5f shows up as
        // mediaPlayerVolume 0.5 in the start event.
        return VideoEvents(com.iab.omid.library.jungroup.adsession.media.b(adSession), volume)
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
