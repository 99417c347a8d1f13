/*
 * Drives OmSessionController through the steps an ad would take, using serve and createController
 * from OmSessionControllerTest.kt, so the printed output shows which OM event each call leaves in
 * the WebView.
 */
package com.draratix.android.sdk.om

import android.view.View
import android.webkit.WebView
import com.draratix.android.sdk.model.vast.VastAd
import com.iab.omid.library.jungroup.adsession.g
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Plays the SDK's part: a js session with friendly obstructions, then a native vast session with
 * video events, each finished. Prints each step and the last event its webview received; asserts
 * nothing. Run it with: mvn -B -q test -Dtest=OmExample -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner::class)
class OmExample {

    /**
     * Blocks the test thread until the suspending action ends, then prints the last JavaScript the
     * Robolectric shadow saw evaluated; if the action evaluated nothing, the previous event is
     * printed again.
     */
    private fun step(name: String, webView: WebView, action: suspend () -> Unit) {
        println("== $name")
        runBlocking { action() }
        println("   webview received: ${shadowOf(webView).lastEvaluatedJavascript}")
    }

    @Test
    fun run() {
        // The server binds port 0, so the OS picks a free port, which the URL below reads back
        // from server.address.
        val server = serve("/omsdk.js" to "var omid = {};")
        val app = RuntimeEnvironment.getApplication()
        // A static registry shared by every session; its b list holds the started ones.
        val registry = com.iab.omid.library.jungroup.b.a.c
        val controller = createController("http://127.0.0.1:${server.address.port}/omsdk.js")

        val webView = WebView(app)
        val closeButton = View(app)
        step("startJsSession", webView) {
            controller.startJsSession("""{"forVideo": true, "customData": "example"}""", webView)
        }
        // Two obstructions are added and the close button is removed again, so one should remain
        // and the check for the close button should print false.
        step("add two friendly obstructions, remove the close button", webView) {
            controller.addFriendlyObstruction(closeButton, g.b, "close button")
            controller.addFriendlyObstruction(View(app), g.a, "video controls")
            controller.removeFriendlyObstruction(closeButton)
            // single() throws unless exactly one started session is registered.
            val left = registry.b.single().c
            println("   obstructions left: ${left.size}, close button among them: ${left.any { it.view === closeButton }}")
        }
        step("finishSession", webView) { controller.finishSession() }

        val vastAd = VastAd(
            listOf(
                VastAd.AdVerification("vendorA", "https://a.test/verify.js", "paramsA"),
                VastAd.AdVerification("vendorB", "https://b.test/verify.js", "paramsB")
            )
        )
        println("== startNativeSession: ${controller.startNativeSession(View(app), vastAd, "example")}")
        // The native session has no WebView of the app's, so the one its publisher holds is read
        // from the registry to watch its events.
        val nativeWebView = registry.b.single().e.c()
        println("   webview loaded: ${shadowOf(nativeWebView).lastLoadDataWithBaseURL.data}")
        println("   webview received: ${shadowOf(nativeWebView).lastEvaluatedJavascript}")
        val events = controller.getVideoEvents(1f)
        // Bound references to the five playback events, in playback order, each run through step
        // against the native WebView.
        val videoEvents = listOf(
            "onStart" to events::onStart,
            "onFirstQuartile" to events::onFirstQuartile,
            "onMidpoint" to events::onMidpoint,
            "onThirdQuartile" to events::onThirdQuartile,
            "onComplete" to events::onComplete
        )
        for ((name, event) in videoEvents) {
            step(name, nativeWebView) { event() }
        }
        step("finishSession", nativeWebView) { controller.finishSession() }
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0)
    }
}
