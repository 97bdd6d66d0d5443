/*
 * A labeled link with a link type and an analytics event type; the companion factories fix the
 * link type so callers don't pass it.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.UsercentricsAnalyticsEventType

data class PredefinedUILink(
    val label: String,
    val url: String?,
    val linkType: PredefinedUILinkType,
    val eventType: UsercentricsAnalyticsEventType
) {

    // True when the label is blank, or when a URL link has no URL.
    fun isValid() = label.isBlank() || (linkType == PredefinedUILinkType.URL && url.isNullOrBlank())

    companion object {
        // Sets linkType to URL but does not check url, so a null or blank URL still produces a
        // link.
        fun createUrlLink(label: String, url: String?, eventType: UsercentricsAnalyticsEventType) =
            PredefinedUILink(label, url, PredefinedUILinkType.URL, eventType)

        // Always produces a MANAGE_SETTINGS link with a null url and the MORE_INFORMATION_LINK
        // event.
        fun createManageSettingsLink(label: String) =
            PredefinedUILink(
                label,
                null,
                PredefinedUILinkType.MANAGE_SETTINGS,
                UsercentricsAnalyticsEventType.MORE_INFORMATION_LINK
            )
    }
}
