/*
 * Web-supplied AppsFlyer event; @Keep stops code shrinking from stripping or renaming it.
 */
package analytics

import androidx.annotation.Keep

@Keep
data class AppsFlyerWebEvent(
    val eventName: String,
    val eventParams: Map<String, Any>?,
    val email: String?,
    val customerUuid: String?,
)
