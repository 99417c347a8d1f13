/*
 * Runs OmSessionController under Robolectric against a local HTTP server that serves the OM JS.
 * The tests check its effects through the static session registry, the Robolectric shadows of the
 * WebViews and the log. createController blocks until the controller's launched work ends, so each
 * test starts with the OM JS already fetched or failed. Every test assigns controller first, and
 * the @After method finishes the session, which empties the shared registry for the next test,
 * then stops the server.
 */
package com.draratix.android.sdk.om

import android.provider.Settings
import android.view.View
import android.webkit.WebView
import com.draratix.android.sdk.assert_.ThreadAssert
import com.draratix.android.sdk.model.vast.VastAd
import com.draratix.android.sdk.network.NetworkController
import com.iab.omid.library.jungroup.adsession.g
import com.iab.omid.library.jungroup.adsession.j
import com.iab.omid.library.jungroup.adsession.l
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/** Serves each body under its path on 127.0.0.1; other paths answer 404 */
internal fun serve(vararg files: Pair<String, String>): HttpServer {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    for ((path, body) in files) {
        server.createContext(path) { exchange ->
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer there is no body, while 0 would mean a chunked body,
            // so an empty file still answers 200 with nothing in it.
            exchange.sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // Closing the body stream ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
    }
    server.start()
    return server
}

/** Creates the controller as the SDK does and waits for its OM JS download */
internal fun createController(omSdkUrl: String): OmSessionController {
    // The scope gets its own Job so the line below can join every child the constructor launched
    // in it.
    val scope = CoroutineScope(Job())
    val controller = OmSessionController(
        j("DraraTix", "1.0"), NetworkController(), ThreadAssert(), omSdkUrl,
        RuntimeEnvironment.getApplication(), scope, Dispatchers.IO
    )
    // Only direct children are joined; after this the OM JS download has ended, whether it
    // succeeded or not.
    runBlocking { scope.coroutineContext.job.children.forEach { it.join() } }
    return controller
}

@RunWith(RobolectricTestRunner::class)
class OmSessionControllerTest {

    /**
     * empty.js answers 200 with no body, which nativeSessionIsRefusedWithoutTheOmJs uses to test
     * an empty OM JS.
     */
    private val server = serve("/omsdk.js" to "var omid = {};", "/empty.js" to "")
    private val baseUrl = "http://127.0.0.1:${server.address.port}"
    private val registry = com.iab.omid.library.jungroup.b.a.c
    /**
     * The second verification has null parameters, so scripts without parameters are covered too.
     */
    private val vastAd = VastAd(
        listOf(
            VastAd.AdVerification("vendorA", "https://a.test/verify.js", "paramsA"),
            VastAd.AdVerification("vendorB", "https://b.test/verify.js", null)
        )
    )
    private lateinit var controller: OmSessionController

    @After
    fun finish() {
        controller.finishSession()
        server.stop(0)
    }

    private fun webView() = WebView(RuntimeEnvironment.getApplication())

    private fun lastEvent(webView: WebView?) = shadowOf(webView).lastEvaluatedJavascript

    /**
     * Asserts that the start succeeded and returns the only started session; single() throws if
     * there is not exactly one.
     */
    private fun startNative(): l {
        controller = createController("$baseUrl/omsdk.js")
        assertTrue(controller.startNativeSession(View(RuntimeEnvironment.getApplication()), vastAd, "ref"))
        return registry.b.single()
    }

    @Test
    fun jsSessionStartsOnItsWebViewAndRefusesASecondStart() {
        controller = createController("$baseUrl/omsdk.js")
        val webView = webView()
        controller.startJsSession("""{"forVideo": true, "customData": "ref"}""", webView)

        val session = registry.b.single()
        assertEquals(listOf(session), registry.a)
        assertSame(webView, session.b())
        assertTrue(lastEvent(webView).contains("\"startSession\""))
        assertTrue(lastEvent(webView).contains("\"customReferenceData\":\"ref\""))
        assertTrue(controller.getVideoEvents(1f) is NoOpVideoEvents)

        // A second start with another WebView must leave the registry with just the first session.
        controller.startJsSession("""{"forVideo": false}""", webView())
        assertEquals(listOf(session), registry.a)
    }

    @Test
    fun jsSessionWithTooLongCustomDataIsLoggedAndNotCreated() {
        controller = createController("$baseUrl/omsdk.js")
        // 257 characters is one more than the 256 the logged message names as the limit.
        controller.startJsSession("""{"forVideo": false, "customData": "${"x".repeat(257)}"}""", webView())

        assertTrue(registry.a.isEmpty())
        assertTrue(ShadowLog.getLogsForTag("DraraTix").any { it.msg.contains("greater than 256 characters") })
    }

    @Test
    fun friendlyObstructionsAreAddedAndRemoved() {
        controller = createController("$baseUrl/omsdk.js")
        controller.startJsSession("""{"forVideo": true}""", webView())
        val session = registry.b.single()
        val closeButton = View(RuntimeEnvironment.getApplication())
        val controls = View(RuntimeEnvironment.getApplication())

        controller.addFriendlyObstruction(closeButton, g.b, "close")
        controller.addFriendlyObstruction(controls, g.a, null)
        // Adding the same view twice keeps a single entry, as the list comparison below shows.
        controller.addFriendlyObstruction(controls, g.a, null)
        assertEquals(listOf(closeButton, controls), session.c.map { it.view })

        controller.removeFriendlyObstruction(closeButton)
        assertEquals(listOf(controls), session.c.map { it.view })

        controller.removeAllFriendlyObstructions()
        assertTrue(session.c.isEmpty())
    }

    @Test
    fun finishSendsTheFinishEventTearsDownAndAllowsANewSession() {
        controller = createController("$baseUrl/omsdk.js")
        val webView = webView()
        controller.startJsSession("""{"forVideo": true}""", webView)
        // The tracking flag set when the first session starts.
        assertTrue(com.iab.omid.library.jungroup.b.b.d.a)

        controller.finishSession()

        assertTrue(lastEvent(webView).contains("\"finishSession\""))
        assertTrue(registry.a.isEmpty() && registry.b.isEmpty())
        assertNull(com.iab.omid.library.jungroup.walking.b.i)
        assertFalse(com.iab.omid.library.jungroup.b.b.d.a)
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        assertTrue(resolver.getContentObservers(Settings.System.CONTENT_URI).isEmpty())

        // A JSON null customData must reach the session as a null customReferenceData, not as a
        // string.
        controller.startJsSession("""{"forVideo": true, "customData": null}""", webView)
        assertEquals(1, registry.b.size)
        assertTrue(lastEvent(webView).contains("\"customReferenceData\":null"))
    }

    @Test
    fun nativeSessionLoadsTheOmJsAndVerificationScripts() {
        val session = startNative()
        val webView = session.e.c()

        val page = shadowOf(webView).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("var omid = {};") && page.contains("a.test/verify.js") && page.contains("b.test/verify.js"))
        assertTrue(lastEvent(webView).contains("\"vendorA\":\"paramsA\""))
        assertTrue(session.b() != null)
        // A second native start must fail while one session is running.
        assertFalse(controller.startNativeSession(View(RuntimeEnvironment.getApplication()), vastAd, "ref"))
    }

    @Test
    fun nativeSessionIsRefusedWithoutTheOmJs() {
        // missing.js answers 404 and empty.js gives an empty body, and both must refuse the start.
        // The loop replaces controller, so @After finishes only the last one.
        for (path in listOf("/missing.js", "/empty.js")) {
            controller = createController(baseUrl + path)
            assertFalse(controller.startNativeSession(View(RuntimeEnvironment.getApplication()), vastAd, "ref"))
            assertTrue(registry.a.isEmpty())
        }
    }

    @Test
    fun videoEventsReachTheNativeWebViewUntilFinished() = runBlocking {
        val webView = startNative().e.c()
        val events = controller.getVideoEvents(0.5f)

        events.onStart()
        assertTrue(lastEvent(webView).contains("\"start\""))
        assertTrue(lastEvent(webView).contains("\"mediaPlayerVolume\":0.5"))
        events.onMidpoint()
        // The midpoint event is sent with no data argument, so the call ends right after the event
        // name.
        assertTrue(lastEvent(webView).endsWith("(\"midpoint\")"))
        events.onClick()
        assertTrue(lastEvent(webView).contains("\"interactionType\":\"click\""))

        controller.finishSession()
        // After finish, onComplete evaluates nothing new in the WebView, so the last event is
        // still finishSession and only a log line records the complete.
        events.onComplete()
        assertTrue(lastEvent(webView).contains("\"finishSession\""))
        assertTrue(ShadowLog.getLogsForTag("DraraTix").any { it.msg.contains("video complete") })
    }

    @Test
    fun callsOffTheMainThreadAreRefused() {
        controller = createController("$baseUrl/omsdk.js")
        val failure = try {
            // get() wraps the exception thrown on the executor thread in ExecutionException, so
            // the cause is checked for the IllegalStateException from ThreadAssert.
            Executors.newSingleThreadExecutor().submit { controller.finishSession() }.get()
            null
        } catch (e: ExecutionException) {
            e.cause
        }
        assertTrue(failure is IllegalStateException)
    }
}
