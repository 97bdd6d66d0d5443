// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk, not served): the attribution
// service is not rebuilt; the SDK's state is kept here and events are sent nowhere.
package com.appsflyer

import android.content.Context
import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    var appId: String? = null
        private set
    var consent: AppsFlyerConsent? = null
        private set
    var customerUserId: String? = null
        private set
    var userEmails: List<String> = emptyList()
        private set
    var isStopped: Boolean = true
        private set
    val loggedEvents = mutableListOf<Pair<String, Map<String, Any>?>>()

    /**
     * Ignores the conversion listener, which the SDK calls with conversion data.
     */
    fun init(key: String, conversionListener: Any?, context: Context): AppsFlyerLib = apply { devKey = key }

    fun setAppId(id: String) {
        appId = id
    }

    fun setConsentData(consentData: AppsFlyerConsent) {
        consent = consentData
    }

    fun start(context: Context) {
        isStopped = false
    }

    fun stop(shouldStop: Boolean, context: Context) {
        isStopped = shouldStop
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    /**
     * Ignores cryptType, so the emails stay unhashed, where the SDK hashes them as that type says.
     */
    fun setUserEmails(cryptType: AppsFlyerProperties.EmailsCryptType, vararg emails: String) {
        userEmails = emails.toList()
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?, listener: AppsFlyerRequestListener?) {
        if (isStopped) {
            listener?.onError(RESPONSE_STOPPED, "SDK is stopped")
            return
        }
        loggedEvents += eventName to eventValues
        listener?.onSuccess()
    }

    companion object {
        private const val RESPONSE_STOPPED = 41
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
