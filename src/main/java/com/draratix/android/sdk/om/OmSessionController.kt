package com.draratix.android.sdk.om

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.draratix.android.sdk.assert_.ThreadAssert
import com.draratix.android.sdk.model.vast.VastAd
import com.draratix.android.sdk.network.NetworkController
import com.draratix.android.sdk.tracking.VideoTrackingEvents
import com.draratix.android.sdk.utility.DraraTixLog
import com.iab.omid.library.jungroup.adsession.g
import com.iab.omid.library.jungroup.adsession.j
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import kotlin.coroutines.CoroutineContext

/**
 * Class responsible for managing the open measurement session object
 */
internal class OmSessionController(
    private val omPartner: j,
    private val networkController: NetworkController,
    private val assert: ThreadAssert,
    private val omSdkUrl: String,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineScope, OmSessionManager {

    /**
     * startNativeSession refuses to start while this is null or empty.
     */
    @Volatile
    private var omJs: String? = null

    /**
     * The session to use throughout the ad show
     */
    private var session: OmSession? = null

    /**
     * Coroutines launched from this controller run in the injected scope, so cancelling that scope
     * cancels them too.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    init {
        // Activates the OM SDK with the context its volume observer and native session webviews use
        com.iab.omid.library.jungroup.b.g.a().a(context)
        launch(ioDispatcher) {
            omJs = networkController.get(omSdkUrl)
        }
    }

    /**
     * Helper function to finish the om ad session once an ad is dismissed
     */
    override fun finishSession() {
        assert.runningOnMainThread()

        // Clearing the reference lets a later startJsSession or startNativeSession create a new
        // session; both refuse while one is set.
        session?.finish()
        session = null
    }

    /**
     * Registers a friendly obstruction with the current om ad session
     */
    override fun addFriendlyObstruction(
        friendlyObstruction: View,
        purpose: g,
        reason: String?
    ) {
        assert.runningOnMainThread()

        // With no session this does nothing; an IllegalArgumentException is logged and not
        // rethrown.
        try {
            session?.addObstruction(friendlyObstruction, purpose, reason)
        } catch (e: IllegalArgumentException) {
            DraraTixLog.e("Error registering obstruction with error msg - ${e.localizedMessage}")
        }
    }

    /**
     * Removes all friendly obstructions from the current om ad session
     */
    override fun removeAllFriendlyObstructions() {
        assert.runningOnMainThread()

        try {
            session?.removeAllObstructions()
        } catch (e: IllegalArgumentException) {
            DraraTixLog.e("Error removing all friendly obstruction with error msg - ${e.localizedMessage}")
        }
    }

    /**
     * Removes a friendly obstruction from the current om ad session
     */
    override fun removeFriendlyObstruction(friendlyObstruction: View) {
        assert.runningOnMainThread()

        try {
            session?.removeObstruction(friendlyObstruction)
        } catch (e: IllegalArgumentException) {
            DraraTixLog.e("Error removing registered obstruction with error msg - ${e.localizedMessage}")
        }
    }

    /**
     * Start the js specified om session
     */
    override fun startJsSession(sessionData: String, webView: WebView) {
        assert.runningOnMainThread()

        // Only one session at a time: a second start is ignored rather than replacing the first,
        // so finishSession must run in between.
        if (session != null) {
            DraraTixLog.d("Existing Ad Session already exists.")
            return
        }

        try {
            // The session is assigned before it starts, so a JSONException from startSession
            // leaves it in place and later starts are refused until finishSession.
            session = OmAdSession(omPartner, sessionData)
            session?.startSession(webView)
        } catch (e: JSONException) {
            DraraTixLog.d("Error starting js om ad session - ${e.localizedMessage}")
        }
    }

    /**
     * Start the native vast om session
     */
    override fun startNativeSession(
        adView: View,
        vastAd: VastAd,
        customData: String
    ): Boolean {
        assert.runningOnMainThread()

        if (session != null) {
            DraraTixLog.d("Existing Ad Session already exists.")
            return false
        }

        // An empty script is treated the same as a missing one.
        if (omJs.isNullOrEmpty()) {
            DraraTixLog.d("OM JS does not exist or is empty")
            return false
        }

        try {
            session = OmNativeAdSession(omPartner, omJs!!, vastAd, customData, assert)
            session?.startSession(adView)
        } catch (e: JSONException) {
            DraraTixLog.d("Error starting native om ad session - ${e.localizedMessage}")
            return false
        }

        // True only when the session was built and started without a JSONException.
        return true
    }

    /**
     * Get the omSession video tracking events if available, or a no op representation otherwise
     */
    override fun getVideoEvents(volume: Float): VideoTrackingEvents {
        // Callers always get an events object, so they need no null check when no session exists.
        return session?.createVideoEvents(volume) ?: NoOpVideoEvents()
    }
}
