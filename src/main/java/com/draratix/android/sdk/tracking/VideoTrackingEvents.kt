package com.draratix.android.sdk.tracking

/**
 * Video playback events that an ad's player reports to tracking
 */
internal interface VideoTrackingEvents {

    /**
     * Every event suspends, so reports must come from a coroutine.
     */
    suspend fun onStart()

    /**
     * First quartile, midpoint and third quartile are a quarter, half and three quarters of
     * playback.
     */
    suspend fun onFirstQuartile()

    suspend fun onMidpoint()

    suspend fun onThirdQuartile()

    suspend fun onComplete()

    suspend fun onPause()

    suspend fun onResume()

    suspend fun onSkip()

    suspend fun onBufferStart()

    suspend fun onBufferFinish()

    suspend fun onFullscreen()

    suspend fun onPlayerCollapse()

    /**
     * Playback reached the given position
     */
    suspend fun onProgress(position: Long)

    suspend fun onVolumeChanged()

    /**
     * Triggered by user clicks
     */
    suspend fun onClick()
}
