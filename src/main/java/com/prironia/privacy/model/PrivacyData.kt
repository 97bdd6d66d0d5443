/*
 * Immutable value holding two analytics opt-out flags and a web view URL.
 */
package com.prironia.privacy.model

data class PrivacyData(
        val analyticsDisabled: Boolean,
        val webViewUrl: String,
        val analyticsPushDisabled: Boolean
)
