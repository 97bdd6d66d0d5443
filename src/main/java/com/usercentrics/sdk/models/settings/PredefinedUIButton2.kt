/*
 * Holds a button's label, background color and corner radius.
 */
package com.usercentrics.sdk.models.settings

class PredefinedUIButton(
    val text: String,
    val background: String,
    val cornerRadius: Int
)
