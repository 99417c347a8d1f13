package com.draratix.android.sdk.assert_

import android.os.Looper

/**
 * Asserts on which thread the SDK's calls run
 */
internal class ThreadAssert {

    /**
     * Throws IllegalStateException when called off the main looper's thread
     */
    fun runningOnMainThread() {
        // Looper.isCurrentThread needs no Looper on the calling thread.
        check(Looper.getMainLooper().isCurrentThread) { "Must be called on the main thread" }
    }
}
