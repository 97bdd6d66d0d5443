/*
 * Holds a font family and size.
 */
package com.usercentrics.sdk.models.settings

class PredefinedUIFont(
    private val family: String,
    val size: Int
) {
    companion object
}
