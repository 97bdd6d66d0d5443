/*
 * Reads, clears and sets the user e-mail stored in the AppsFlyer SDK. The property singleton is
 * fetched lazily once, and the library instance is fetched from its provider on each call.
 */
package com.prironia.analytics.appsflyer

import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties

/**
 * Wrapper around [AppsFlyerProperties] and the user e-mail handling of [AppsFlyerLib].
 */
class AppsFlyerEmailWrapper(
    private val appsFlyer: sysalio.velbetia.sdk.k30.a<AppsFlyerLib>
) {

    private val properties: AppsFlyerProperties by lazy {
        AppsFlyerProperties.getInstance()
    }

    fun hasUserEmails(): Boolean {
        return properties.getString("userEmails") != null
    }

    fun clearUserEmails() {
        properties.remove("userEmails")
    }

    fun setUserEmail(email: String) {
        // Passing the SHA256 crypt type tells the SDK to send the e-mail hashed rather than in
        // plain text.
        appsFlyer.get().setUserEmails(AppsFlyerProperties.EmailsCryptType.SHA256, email)
    }
}
