/*
 * Open base holding only a label; buttons extend it, and layouts use it directly for poweredBy and
 * the opt-out toggle.
 */
package com.usercentrics.sdk.models.settings

open class PredefinedUIElement(
    val label: String
)
