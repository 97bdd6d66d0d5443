/*
 * A titled section whose content is one of the PredefinedUIServiceContent variants.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUIServiceContentSection(
    val title: String,
    val content: PredefinedUIServiceContent
)
