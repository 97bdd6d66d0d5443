/*
 * Carries title and message keys, message values and a webview URL.
 */
package push.data

import androidx.annotation.Keep

@Keep
internal data class PreAuthRequiredDto(
    val titleLocalizedKey: String,
    val messageLocalizedKey: String,
    val messageValues: List<String>,
    val webviewUrl: String,
)
