/*
 * Sends events and screen views both to Firebase Analytics and to OtherAnalyticsMiddleware, but
 * only while the flag set by setEnabled is true. Every public track method goes through
 * runIfEnabled, turns its pairs into the parameters passed to firebaseAnalytics.logEvent, and then
 * forwards the name to the middleware. setEnabled also toggles Firebase collection and records the
 * device security patch as a user property.
 */
package com.prironia.analytics

import android.os.Build
import sysalio.velbetia.sdk.analytics.OtherAnalyticsMiddleware
import sysalio.velbetia.sdk.ev.b
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics(private val otherAnalyticsMiddleware: OtherAnalyticsMiddleware) {

    /**
     * Marked Volatile so that a change made by setEnabled on one thread is seen by tracking calls
     * on other threads.
     */
    @Volatile
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        firebaseAnalytics.run {
            setAnalyticsCollectionEnabled(enabled)
            setUserProperty("security_patch", Build.VERSION.SECURITY_PATCH)
        }
    }

    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        sysalio.velbetia.sdk.ev.a.b(sysalio.velbetia.sdk.aw.a)
    }

    private fun logEvent(action: String, params: List<Pair<String, Any>>) {
        firebaseAnalytics.logEvent(
            action,
            b().apply {
                // Ints are widened to Long and Floats to Double before being added. Any other
                // value type, such as a Boolean, throws IllegalStateException, so nothing is
                // logged and the exception reaches the caller.
                params.forEach { (key, value) ->
                    when (value) {
                        is Long -> c(key, value)
                        is Int -> c(key, value.toLong())
                        is Double -> b(key, value)
                        is Float -> b(key, value.toDouble())
                        is String -> d(key, value)
                        else -> throw IllegalStateException("Type of ${value.javaClass} cannot be added in the analytics bundle")
                    }
                }
            }.a()
        )
    }

    private fun logEventPair(action: String, pair: Pair<String, Any>) = logEvent(
        action,
        listOf(pair)
    )

    private fun logScreenView(screenName: String, vararg params: Pair<String, Any>) {
        firebaseAnalytics.run {
            logEvent(
                "screen_view",
                b().apply {
                    d("screen_name", screenName)
                    // Unlike logEvent, screen params accept any value type: keys are lowercased
                    // and values stringified, so the pair ("Step", 2) arrives as key step with
                    // text "2".
                    params.forEach {
                        d(it.first.lowercase(), it.second.toString())
                    }
                }.a()
            )
        }
    }

    private fun runIfEnabled(action: () -> Unit) {
        if (enabled) action()
    }

    fun trackAction(name: String) = runIfEnabled {
        logEvent(name, emptyList())
        otherAnalyticsMiddleware.trackAction(name)
    }

    fun trackAction(name: String, pairs: List<Pair<String, String>>) = runIfEnabled {
        logEvent(name, pairs)
        otherAnalyticsMiddleware.trackAction(name)
    }

    /**
     * If a map value has an unsupported type, logEvent throws before the middleware is reached.
     */
    fun trackAction(name: String, data: Map<String, Any>) = runIfEnabled {
        logEvent(name, data.toList())
        otherAnalyticsMiddleware.trackAction(name, *data.toList().toTypedArray())
    }

    fun trackAction(name: String, pair: Pair<String, String>) = runIfEnabled {
        logEventPair(name, pair)
        otherAnalyticsMiddleware.trackAction(name, pair)
    }

    fun trackActionWithVarargs(name: String, vararg pairs: Pair<String, String>) =
        trackAction(name, pairs.toList())

    fun <AnalyticScreenKeys : Enum<AnalyticScreenKeys>> trackScreen(
        screenKey: Enum<AnalyticScreenKeys>,
        vararg params: Pair<String, Any>
    ) = runIfEnabled {
        // An enum constant HOME_SCREEN becomes the screen name home_screen for both destinations.
        val screenName = screenKey.name.lowercase()
        logScreenView(screenName, *params)
        otherAnalyticsMiddleware.trackScreen(screenKey.name.lowercase(), *params)
    }

}
