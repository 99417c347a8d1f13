/*
 * Defines the operations each ad session wrapper offers and, in OmSessionHelper, one shared
 * implementation that works on the object returned by getAdSession. Most helpers cast that object
 * to l and edit its fields and the library's shared registry directly. The g flag ties them
 * together: finishSession sets it, and every helper except addRegisteredObstruction skips its work
 * once it is true. finishSession also resets library-wide state when registry.b() flips to false,
 * and always clears the wrapper's reference through setAdSession(null).
 */
package com.draratix.android.sdk.om

import android.view.View
import com.draratix.android.sdk.tracking.VideoTrackingEvents
import com.draratix.android.sdk.utility.DraraTixLog
import com.iab.omid.library.jungroup.adsession.b
import com.iab.omid.library.jungroup.adsession.g
import com.iab.omid.library.jungroup.adsession.l
import java.util.Collections

/**
 * Interface representing the a series of basic om session events
 */
internal interface OmSession {

    /**
     * Get the associated adSession
     */
    fun getAdSession(): b?

    /**
     * Set the associated adSession
     */
    fun setAdSession(adSession: b?)

    /**
     * Finishes the ad session
     */
    fun finish()

    /**
     * Creates and starts the ad session for the given view
     */
    fun startSession(adView: View)

    /**
     * Creates the video tracking events for this session
     */
    fun createVideoEvents(volume: Float): VideoTrackingEvents

    /**
     * Removes all friendly obstructions from the ad session
     */
    fun removeAllObstructions()

    /**
     * Registers a friendly obstruction with the ad session
     */
    fun addObstruction(friendlyObstruction: View, purpose: g, reason: String?)

    /**
     * Removes a friendly obstruction from the ad session
     */
    fun removeObstruction(friendlyObstruction: View)

    /**
     * Shared implementations of the session operations
     */
    object OmSessionHelper {
        fun finishSession(session: OmSession) {
            val adSession = session.getAdSession()
            if (adSession != null) {
                val internalSession = adSession as l
                // g is set to true only inside this block, so a second finish, or any later view
                // or obstruction change through these helpers, does nothing.
                if (!internalSession.g) {
                    internalSession.d.clear()
                    internalSession.c.clear()
                    internalSession.g = true
                    val publisher = internalSession.e
                    com.iab.omid.library.jungroup.b.f.a.a(publisher.c(), "finishSession")
                    val registry = com.iab.omid.library.jungroup.b.a.c
                    // Read before the two removals so the block below runs only on the call where
                    // registry.b() turns from true to false; if it is still true afterwards, the
                    // shared teardown is skipped.
                    val wasActive = registry.b()
                    registry.a.remove(internalSession)
                    registry.b.remove(internalSession)
                    // Tear down the shared tracking state once the last active session is gone
                    if (wasActive && !registry.b()) {
                        val observerHolder = com.iab.omid.library.jungroup.b.g.a()
                        val walker = com.iab.omid.library.jungroup.walking.b.g
                        val handler = com.iab.omid.library.jungroup.walking.b.i
                        // The handler field may already be null; the callback is removed and the
                        // field cleared only when it is set.
                        if (handler != null) {
                            handler.removeCallbacks(com.iab.omid.library.jungroup.walking.b.k)
                            com.iab.omid.library.jungroup.walking.b.i = null
                        }
                        walker.a.clear()
                        com.iab.omid.library.jungroup.walking.b.h.post(com.iab.omid.library.jungroup.walking.a(walker))
                        val state = com.iab.omid.library.jungroup.b.b.d
                        state.a = false
                        state.b = false
                        state.c = null
                        val observer = observerHolder.d
                        observer.a.contentResolver.unregisterContentObserver(observer)
                    }
                    // e is nulled last because the "finishSession" send above goes through
                    // publisher.c() and needs e still set.
                    internalSession.e.b()
                    internalSession.e = null
                }
            }
            // Runs on every path, including a null or already finished session, so the wrapper
            // always ends up holding no session.
            session.setAdSession(null)
        }

        fun setAdView(session: OmSession, adView: View) {
            val adSession = session.getAdSession()
            if (adSession != null) {
                val internalSession = adSession as l
                if (!internalSession.g) {
                    com.iab.omid.library.jungroup.d.c.a(adView, "AdView is null")
                    // Identity check: passing the view this session already holds skips every
                    // update, so repeated calls with the same view leave d and the publisher
                    // untouched.
                    if (internalSession.b() !== adView) {
                        internalSession.d = com.iab.omid.library.jungroup.e.a(adView)
                        val publisher = internalSession.e
                        // The publisher's e timestamp and its d value are updated together on each
                        // view change.
                        publisher.e = System.nanoTime()
                        publisher.d = com.iab.omid.library.jungroup.publisher.a.a.b
                        val adSessions = Collections.unmodifiableCollection(com.iab.omid.library.jungroup.b.a.c.a)
                        if (adSessions != null && !adSessions.isEmpty()) {
                            // Detach the view from any other session still holding it
                            for (other in adSessions) {
                                // Sessions are compared by identity and this one is excluded, so
                                // only other sessions holding the same view lose their d entries.
                                if (other !== internalSession && other.b() === adView) {
                                    other.d.clear()
                                }
                            }
                        }
                    }
                }
            }
        }

        fun clearObstructions(session: OmSession) {
            val adSession = session.getAdSession()
            if (adSession != null) {
                val internalSession = adSession as l
                if (!internalSession.g) {
                    // Clears c in one step no matter which views it holds; skipped once the
                    // session is finished.
                    internalSession.c.clear()
                }
            }
        }

        fun addRegisteredObstruction(
            session: OmSession,
            friendlyObstruction: View,
            purpose: g,
            reason: String?
        ) {
            try {
                val adSession = session.getAdSession()
                // No g check here, so the result for a finished session is whatever a() does; only
                // IllegalArgumentException is logged, and other exception types reach the caller.
                adSession?.a(friendlyObstruction, purpose, reason)
            } catch (e: IllegalArgumentException) {
                DraraTixLog.e("Error registering obstruction with error msg - ${e.localizedMessage}")
            }
        }

        fun removeRegisteredObstruction(session: OmSession, friendlyObstruction: View) {
            try {
                val adSession = session.getAdSession()
                if (adSession != null) {
                    val internalSession = adSession as l
                    if (!internalSession.g) {
                        // A null result from a() leaves c unchanged, so removing a view with no
                        // entry is silent.
                        val obstruction = internalSession.a(friendlyObstruction)
                        if (obstruction != null) {
                            internalSession.c.remove(obstruction)
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                DraraTixLog.e("Error removing registered obstruction with error msg - ${e.localizedMessage}")
            }
        }
    }
}
