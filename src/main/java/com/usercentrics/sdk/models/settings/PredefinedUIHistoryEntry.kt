/*
 * One consent history row: the granted flag, the decision wording and a date already formatted as
 * text.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUIHistoryEntry(
    val status: Boolean,
    val decisionText: String,
    val formattedDate: String
)
