/*
 * Holds the Netverify settings the app uses, with a nullable API secret.
 */
package com.prironia.validation.netverify.data.model

import androidx.annotation.Keep

@Keep
data class NetverifyConfiguration(
    val apiKey: String,
    val apiSecret: String?,
    val callbackUrl: String,
    val merchantIdScanReference: String
)
