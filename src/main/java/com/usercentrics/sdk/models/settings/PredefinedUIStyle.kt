/*
 * Bundles the UI colors, font, logo URL and corner radius.
 */
package com.usercentrics.sdk.models.settings

class PredefinedUIStyle(
    val color: PredefinedUIColors,
    val font: PredefinedUIFont,
    private val logoUrl: String?,
    val cornerRadius: Int
)
