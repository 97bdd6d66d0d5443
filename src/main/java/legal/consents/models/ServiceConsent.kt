/*
 * Maps each tracked service to its consent-platform template ID, which saved consents are matched
 * against to pick the enum entry.
 */
package legal.consents.models

import androidx.annotation.Keep

@Keep
enum class ServiceConsent(val templateID: String) {
    Appsflyer("Gx9iMF__f"),
    Crashlytics("cE0B0wy4Z"),
    FirebasePerformance("2rhWushaj"),
    GoogleAnalytics("diWdt4yLB"),
    RemoteConfig("2nEos-2ls");

    companion object {
        val size = entries.size
    }
}
