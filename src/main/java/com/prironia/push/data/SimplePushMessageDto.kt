/*
 * Push message with literal, non-null title and message text.
 */
package com.prironia.push.data

import androidx.annotation.Keep

@Keep
data class SimplePushMessageDto(val title: String, val message: String)
