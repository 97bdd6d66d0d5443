/*
 * Pairs a push token with an integer generatedVersion value.
 */
package com.prironia.push.data

import androidx.annotation.Keep

@Keep
data class PushTokenDetails(val token:String, val generatedVersion: Int)
