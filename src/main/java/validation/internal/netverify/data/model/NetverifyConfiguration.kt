/*
 * Immutable Netverify settings; @Keep stops code shrinkers from removing or renaming this class.
 */
package validation.internal.netverify.data.model

import androidx.annotation.Keep

@Keep
data class NetverifyConfiguration(
    val apiKey: String,
    val apiSecret: String?,
    val callbackUrl: String,
    val merchantIdScanReference: String
)
