/*
 * Five required strings: API key, vector, reference, callback URL and merchant scan reference.
 */
package validation.internal.netverify.data.dto

import androidx.annotation.Keep

@Keep
data class NetverifyConfigurationDto(
    val apiKey: String,
    val apiVector: String,
    val apiReference: String,
    val callbackUrl: String,
    val merchantIdScanReference: String,
)
