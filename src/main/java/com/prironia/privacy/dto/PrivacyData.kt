/*
 * Holds the privacy page URL and whether analytics is disabled.
 */
package com.prironia.privacy.dto

data class PrivacyData(
    val analyticsDisabled: Boolean,
    val webViewUrl: String
)
