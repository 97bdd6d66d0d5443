/*
 * Configuration received for netverify: API key, vector and reference, a callback URL, and a
 * merchant scan reference.
 */
package com.prironia.validation.netverify.data.dto

import androidx.annotation.Keep

@Keep
data class NetverifyConfigurationDto(
        val apiKey: String,
        val apiVector: String,
        val apiReference: String,
        val callbackUrl: String,
        val merchantIdScanReference: String
)
