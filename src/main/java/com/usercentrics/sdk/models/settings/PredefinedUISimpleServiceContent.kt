/*
 * Service content variant that carries a single plain text string.
 */
package com.usercentrics.sdk.models.settings

public data class PredefinedUISimpleServiceContent(
    val content: String
) : PredefinedUIServiceContent()
