/*
 * Links each known service to the template ID that stored consents are matched against. size
 * counts the services.
 */
package com.prironia.legal.consents.models

import androidx.annotation.Keep

@Keep
enum class ServiceConsent(val templateID: String) {
    GoogleAnalytics("diWdt4yLB"),
    Crashlytics("cE0B0wy4Z"),
    RemoteConfig("2nEos-2ls"),
    Appsflyer("Gx9iMF__f");

    companion object {
        val size: Int = values().size
    }
}
