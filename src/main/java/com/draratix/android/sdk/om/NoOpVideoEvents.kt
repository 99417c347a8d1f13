/*
 * Every VideoTrackingEvents callback here has an empty body, so each call returns at once and
 * sends nothing. OmNativeAdSession.createVideoEvents returns it while no ad session exists, and
 * the tests get it from getVideoEvents for a js session, so a player can report events without
 * checking for a session first.
 */
package com.draratix.android.sdk.om

import com.draratix.android.sdk.tracking.VideoTrackingEvents

/**
 * Video tracking events that send nothing, for sessions without native video events
 */
internal class NoOpVideoEvents : VideoTrackingEvents {

    override suspend fun onStart() {
    }

    override suspend fun onFirstQuartile() {
    }

    override suspend fun onMidpoint() {
    }

    override suspend fun onThirdQuartile() {
    }

    override suspend fun onComplete() {
    }

    override suspend fun onPause() {
    }

    override suspend fun onResume() {
    }

    override suspend fun onSkip() {
    }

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

    override suspend fun onClick() {
    }
}
