package com.draratix.android.sdk.model.vast

/**
 * The VAST ad as the open measurement session needs it
 */
internal data class VastAd(
    val adVerifications: List<AdVerification>
) {

    /**
     * A verification script, the vendor that runs it and its parameters
     */
    internal data class AdVerification(
        val vendor: String,
        val javaScriptResourceUrl: String,
        val verificationParameters: String?
    )
}
