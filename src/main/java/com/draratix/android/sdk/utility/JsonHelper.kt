package com.draratix.android.sdk.utility

import org.json.JSONObject

/**
 * Helpers for reading json values
 */
internal object JsonHelper {

    /**
     * The string under the key, or null when the key is missing or json null
     */
    fun getStringOrNull(json: JSONObject, key: String): String? {
        // isNull covers missing keys too, so getString never sees one.
        return if (json.isNull(key)) null else json.getString(key)
    }
}
