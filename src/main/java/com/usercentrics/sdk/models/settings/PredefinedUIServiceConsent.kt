/*
 * A service's consent history entries, kept together with its current status flag.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUIServiceConsent(
    val history: List<PredefinedUIHistoryEntry>,
    private val status: Boolean
)
