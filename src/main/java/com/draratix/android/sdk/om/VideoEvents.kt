/*
 * Forwards video playback milestones to Open Measurement through the media events object of an ad
 * session, one method per event. Most handlers log the event, call c.b on mediaEvents.a, then send
 * a named event string through b.f.a.a using the publisher taken from mediaEvents.a.e. onStart and
 * onClick instead call methods on mediaEvents itself, passing the stored volume or a fixed
 * constant. Failures are logged and swallowed only for the exception types each method catches.
 */
package com.draratix.android.sdk.om

import com.draratix.android.sdk.tracking.VideoTrackingEvents
import com.draratix.android.sdk.utility.DraraTixLog
import com.iab.omid.library.jungroup.adsession.media.b

/**
 * API to send video playback events to Open Measurement
 *
 * @param mediaEvents media events object of the om ad session
 */
internal class VideoEvents(
    private val mediaEvents: b,
    private val volume: Float
) : VideoTrackingEvents {

    override suspend fun onMidpoint() {
        DraraTixLog.d("onMidPoint")
        try {
            // The c.b call on mediaEvents.a runs first; an IllegalStateException from it or from
            // the send skips the event and is only logged, while other exception types reach the
            // caller.
            com.iab.omid.library.jungroup.d.c.b(mediaEvents.a)
            val publisher = mediaEvents.a.e
            // Only the event name differs among the seven handlers that use this pattern, and each
            // passes null as the last argument.
            com.iab.omid.library.jungroup.b.f.a.a(publisher.c(), "midpoint", null)
        } catch (e: IllegalStateException) {
            DraraTixLog.e("Error notifying video midpoint with error msg - ${e.localizedMessage}")
        }
    }

    override suspend fun onFirstQuartile() {
        DraraTixLog.d("onFirstQuartile")
        try {
            com.iab.omid.library.jungroup.d.c.b(mediaEvents.a)
            val publisher = mediaEvents.a.e
            com.iab.omid.library.jungroup.b.f.a.a(publisher.c(), "firstQuartile", null)
        } catch (e: IllegalStateException) {
            DraraTixLog.e("Error notifying video firstQuartile with error msg - ${e.localizedMessage}")
        }
    }

    override suspend fun onThirdQuartile() {
        DraraTixLog.d("onThirdQuartile")
        try {
            com.iab.omid.library.jungroup.d.c.b(mediaEvents.a)
            val publisher = mediaEvents.a.e
            com.iab.omid.library.jungroup.b.f.a.a(publisher.c(), "thirdQuartile", null)
        } catch (e: IllegalStateException) {
            DraraTixLog.e("Error notifying video thirdQuartile with error msg - ${e.localizedMessage}")
        }
    }

    override suspend fun onStart() {
        DraraTixLog.d("onStart")
        try {
            // Uses the volume fixed at construction rather than a fresh reading, together with 1f;
            // unlike the named-event handlers, both IllegalStateException and
            // IllegalArgumentException are caught here.
            mediaEvents.a(volume, 1f)
        } catch (e: IllegalStateException) {
            DraraTixLog.e("Error notifying video start with error msg - ${e.localizedMessage}")
        } catch (e: IllegalArgumentException) {
            DraraTixLog.e("Error notifying video start with error msg - ${e.localizedMessage}")
        }
    }

    override suspend fun onSkip() {
        DraraTixLog.d("onSkip")
        try {
            com.iab.omid.library.jungroup.d.c.b(mediaEvents.a)
            val publisher = mediaEvents.a.e
            // The name sent is "skipped", not the method's own name, so it has to stay in step
            // with what the receiving side expects.
            com.iab.omid.library.jungroup.b.f.a.a(publisher.c(), "skipped", null)
        } catch (e: IllegalStateException) {
            DraraTixLog.e("Error notifying video skipped with error msg - ${e.localizedMessage}")
        }
    }

    override suspend fun onComplete() {
        DraraTixLog.d("onComplete")
        try {
            com.iab.omid.library.jungroup.d.c.b(mediaEvents.a)
            val publisher = mediaEvents.a.e
            com.iab.omid.library.jungroup.b.f.a.a(publisher.c(), "complete", null)
        } catch (e: IllegalStateException) {
            DraraTixLog.e("Error notifying video complete with error msg - ${e.localizedMessage}")
        }
    }

    override suspend fun onPause() {
        DraraTixLog.d("onPause")
        try {
            com.iab.omid.library.jungroup.d.c.b(mediaEvents.a)
            val publisher = mediaEvents.a.e
            com.iab.omid.library.jungroup.b.f.a.a(publisher.c(), "pause", null)
        } catch (e: IllegalStateException) {
            DraraTixLog.e("Error notifying video pause with error msg - ${e.localizedMessage}")
        }
    }

    override suspend fun onResume() {
        DraraTixLog.d("onResume")
        try {
            com.iab.omid.library.jungroup.d.c.b(mediaEvents.a)
            val publisher = mediaEvents.a.e
            com.iab.omid.library.jungroup.b.f.a.a(publisher.c(), "resume", null)
        } catch (e: IllegalStateException) {
            DraraTixLog.e("Error notifying video resume with error msg - ${e.localizedMessage}")
        }
    }

    /**
     * This hook and the five below have empty bodies, so buffering, fullscreen, collapse, progress
     * and volume changes send nothing.
     */
    override suspend fun onBufferStart() {
    }

    override suspend fun onBufferFinish() {
    }

    override suspend fun onFullscreen() {
    }

    override suspend fun onPlayerCollapse() {
    }

    override suspend fun onProgress(position: Long) {
    }

    override suspend fun onVolumeChanged() {
    }

    /**
     * Triggered by user clicks
     */
    override suspend fun onClick() {
        DraraTixLog.d("onClick")
        try {
            // Goes straight to mediaEvents.a with the a.c constant, so no c.b call precedes it;
            // both exception types are logged and swallowed.
            mediaEvents.a(com.iab.omid.library.jungroup.adsession.media.a.c)
        } catch (e: IllegalStateException) {
            DraraTixLog.e("Error notifying video adUserInteraction with error msg - ${e.localizedMessage}")
        } catch (e: IllegalArgumentException) {
            DraraTixLog.e("Error notifying video adUserInteraction with error msg - ${e.localizedMessage}")
        }
    }
}
