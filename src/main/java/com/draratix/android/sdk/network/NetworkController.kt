package com.draratix.android.sdk.network

import com.draratix.android.sdk.utility.DraraTixLog
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Makes the SDK's network requests
 */
internal class NetworkController {

    /**
     * GETs the url and gives back the body text, or null when the request fails
     */
    suspend fun get(url: String): String? {
        // A malformed url throws MalformedURLException, an IOException, so it is logged and gives
        // null too.
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                // Any status outside 2xx gives null; a 2xx with no body gives an empty string.
                if (connection.responseCode in 200..299) {
                    connection.inputStream.bufferedReader().use { it.readText() }
                } else {
                    DraraTixLog.e("Request to $url failed with status ${connection.responseCode}")
                    null
                }
            } finally {
                // Runs after the body is read or on failure, so no connection is left open.
                connection.disconnect()
            }
        } catch (e: IOException) {
            DraraTixLog.e("Request to $url failed with error msg - ${e.localizedMessage}")
            null
        }
    }
}
