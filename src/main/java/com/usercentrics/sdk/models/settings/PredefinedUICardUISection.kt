/*
 * Groups cards under an optional title, with an optional controller id.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUICardUISection(
    val title: String?,
    val cards: List<PredefinedUICardUI> = emptyList(),
    val controllerID: PredefinedUIControllerIDSettings? = null
)
