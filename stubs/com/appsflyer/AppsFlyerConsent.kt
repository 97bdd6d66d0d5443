// Stand-in for the AppsFlyer SDK's consent data (af-android-sdk, not served).
package com.appsflyer

class AppsFlyerConsent private constructor(
    val isUserSubjectToGDPR: Boolean,
    val hasConsentForDataUsage: Boolean,
    val hasConsentForAdsPersonalization: Boolean,
) {
    companion object {
        @JvmStatic
        fun forGDPRUser(hasConsentForDataUsage: Boolean, hasConsentForAdsPersonalization: Boolean) =
            AppsFlyerConsent(true, hasConsentForDataUsage, hasConsentForAdsPersonalization)
    }
}
