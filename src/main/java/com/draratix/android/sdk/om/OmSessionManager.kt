package com.draratix.android.sdk.om

import android.view.View
import android.webkit.WebView
import com.draratix.android.sdk.model.vast.VastAd
import com.draratix.android.sdk.tracking.VideoTrackingEvents
import com.iab.omid.library.jungroup.adsession.g

/**
 * Manages the open measurement session of the ad being shown
 */
internal interface OmSessionManager {

    /**
     * Finishes the current om ad session
     */
    fun finishSession()

    /**
     * Registers a friendly obstruction with the current om ad session
     */
    fun addFriendlyObstruction(friendlyObstruction: View, purpose: g, reason: String?)

    /**
     * Removes all friendly obstructions from the current om ad session
     */
    fun removeAllFriendlyObstructions()

    /**
     * Removes a friendly obstruction from the current om ad session
     */
    fun removeFriendlyObstruction(friendlyObstruction: View)

    /**
     * Starts an om session for a js (web) ad shown in the webView
     */
    fun startJsSession(sessionData: String, webView: WebView)

    /**
     * Starts an om session for a native vast ad; false when it could not start
     */
    fun startNativeSession(adView: View, vastAd: VastAd, customData: String): Boolean

    /**
     * Gets the video tracking events of the current om ad session
     */
    fun getVideoEvents(volume: Float): VideoTrackingEvents
}
