// Stand-in for Google Analytics for Firebase (com.google.firebase:firebase-analytics, not served):
// the analytics service is not rebuilt; events are kept in memory while collection is enabled.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {
    enum class ConsentType { ANALYTICS_STORAGE }
    enum class ConsentStatus { GRANTED, DENIED }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    /**
     * Starts disabled, unlike Firebase, where analytics collection is on by default.
     */
    private var collectionEnabled = false
    val consent = mutableMapOf<ConsentType, ConsentStatus>()
    val userProperties = mutableMapOf<String, String?>()
    var userId: String? = null
        private set
    val events = mutableListOf<Pair<String, Bundle>>()

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setConsent(consentSettings: Map<ConsentType, ConsentStatus>) {
        consent.putAll(consentSettings)
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) events += name to (params ?: Bundle())
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /**
         * Takes no Context, unlike Firebase's getInstance(Context).
         */
        @JvmStatic
        fun getInstance(): FirebaseAnalytics = instance
    }
}

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: Double) = bundle.putDouble(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)

    fun param(key: String, value: String) = bundle.putString(key, value)
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance()
