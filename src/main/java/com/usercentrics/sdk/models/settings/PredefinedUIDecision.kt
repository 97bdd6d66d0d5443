/*
 * Holds one service's toggle choices, keyed by switch id.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUIDecision(
    val serviceId: String,
    val values: Map<String, Boolean>
) {
    companion object {}
    /**
     * Both getters return null when the key is absent, so values of only consent=true give a null
     * legitimateInterest.
     */
    val consent: Boolean? get() = values["consent"]
    val legitimateInterest: Boolean? get() = values["legitimateInterest"]
}
