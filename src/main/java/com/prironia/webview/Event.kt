/*
 * Named event with optional parameters and email, kept from code shrinking.
 */
package com.prironia.webview

import androidx.annotation.Keep

@Keep
data class Event(
    val eventName: String,
    val eventParams: Map<String, Any>?,
    val email: String?
)
