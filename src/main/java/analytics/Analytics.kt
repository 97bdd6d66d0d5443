/*
 * Sends app events, screen views and user data to Firebase Analytics, and forwards events and
 * screens to a second tracker. setAnalyticsEnabled sets a volatile flag together with Firebase
 * collection and storage consent. Most other calls go through runIfEnabled and do nothing while
 * the flag is false. Events become Firebase parameter bundles in logEvent, which keeps numbers
 * typed. Screen views turn every parameter into a string.
 */
package analytics

import android.os.Build
import androidUtils.LogScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import app.logging3.Logger2
import security.DigestHasher

@javax.inject.Singleton
class Analytics internal constructor(
    private val otherAnalyticsMiddleware: AnalyticsTracker,
    private val hashFunction: DigestHasher
) {
    /**
     * Created on first use, so Firebase is not touched until a method needs it.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }

    /**
     * Volatile so a change made on one thread is seen by tracking calls on others; it starts
     * false, so nothing gated is sent before setAnalyticsEnabled(true).
     */
    @Volatile
    private var analyticsEnabled = false

    fun setAnalyticsEnabled(isAnalyticsEnabled: Boolean) {
        analyticsEnabled = isAnalyticsEnabled
        firebaseAnalytics.apply {
            setAnalyticsCollectionEnabled(isAnalyticsEnabled)
            setConsent(
                mapOf(
                    FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to
                        if (isAnalyticsEnabled) FirebaseAnalytics.ConsentStatus.GRANTED
                        else FirebaseAnalytics.ConsentStatus.DENIED
                )
            )
            // Runs on both enabling and disabling, since this call is not behind the flag.
            setUserProperty("security_patch", Build.VERSION.SECURITY_PATCH)
        }
    }

    fun setUserProperty(name: String, value: String) = runIfEnabled {
        firebaseAnalytics.setUserProperty(name, value)
    }

    /**
     * Not gated by the flag, so a property can be cleared while analytics is off.
     */
    fun removeUserProperty(name: String) {
        firebaseAnalytics.setUserProperty(name, null)
    }

    fun setUserId(userUuid: String?) = runIfEnabled {
        // The id is hashed with sha256 before it is handed to Firebase; a null id is passed on as
        // null.
        firebaseAnalytics.setUserId(userUuid?.let(hashFunction::sha256))
    }

    fun trackAction(name: String) = runIfEnabled {
        trackActionWithData(name, emptyMap())
    }

    fun trackActionWithPair(name: String, pair: Pair<String, String>) = runIfEnabled {
        trackActionWithData(name, mapOf(pair))
    }

    /**
     * No flag check of its own; the gate sits in trackActionWithPairs.
     */
    fun trackActionWithVarargs(name: String, vararg pairs: Pair<String, String>) {
        trackActionWithPairs(name, pairs.asList())
    }

    fun trackActionWithPairs(name: String, pairs: List<Pair<String, String>>) = runIfEnabled {
        // toMap keeps the last value for a repeated key, e.g. ("a","1"),("a","2") sends a=2.
        trackActionWithData(name, pairs.toMap())
    }

    fun trackActionWithData(
        name: String,
        data: Map<String, Any>,
        sendToOtherAnalyticsMiddlewares: Boolean = DEFAULT_TRACKING_MIDDLEWARE_ENABLED
    ) = runIfEnabled {
        logEvent(name, data.toList())
        // Runs after logEvent, so a value type that makes logEvent throw also stops forwarding,
        // while a skipped collection still reaches the second tracker.
        if (sendToOtherAnalyticsMiddlewares) {
            otherAnalyticsMiddleware.trackEvent(name, *data.toList().toTypedArray())
        }
    }

    private fun logEvent(name: String, pairs: List<Pair<String, Any>>) {
        val parameters = ParametersBuilder()
        for ((key, value) in pairs) {
            // Int and Float are widened to Long and Double. A collection is logged and left out.
            // Any other type throws IllegalStateException, which aborts the whole event.
            when (value) {
                is Long -> parameters.param(key, value)
                is Int -> parameters.param(key, value.toLong())
                is Double -> parameters.param(key, value)
                is Float -> parameters.param(key, value.toDouble())
                is String -> parameters.param(key, value)
                is Collection<*> -> Logger2.error(LogScope.LOG, "can't use collections as tracking keys")
                else -> error("Type of ${value.javaClass} cannot be added in the analytics bundle")
            }
        }
        firebaseAnalytics.logEvent(name, parameters.bundle)
    }

    private fun runIfEnabled(function: () -> Unit) {
        if (analyticsEnabled) {
            function()
        }
    }

    fun <AnalyticScreenKeys : Enum<AnalyticScreenKeys>> trackScreen(
        screenKey: Enum<AnalyticScreenKeys>,
        vararg params: Pair<String, Any>
    ) = runIfEnabled {
        // The enum name is lowercased, e.g. HOME_SCREEN becomes "home_screen", for both Firebase
        // and the second tracker.
        logScreenView(screenKey.name.lowercase(), *params)
        otherAnalyticsMiddleware.trackScreen(screenKey.name.lowercase(), *params)
    }

    private fun logScreenView(name: String, vararg params: Pair<String, Any>) {
        val parameters = ParametersBuilder()
        parameters.param("screen_name", name)
        for ((key, value) in params) {
            // Keys are lowercased and values stringified, so 3 is sent as "3", unlike logEvent,
            // which keeps numbers typed.
            parameters.param(key.lowercase(), value.toString())
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, parameters.bundle)
    }

    private companion object {
        /**
         * Default for trackActionWithData, so events reach the second tracker unless a caller
         * passes false.
         */
        private const val DEFAULT_TRACKING_MIDDLEWARE_ENABLED = true
    }
}
