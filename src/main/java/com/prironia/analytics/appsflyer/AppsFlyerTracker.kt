/*
 * Forwards events and deep-link data to the AppsFlyer SDK, but only once the shared companion flag
 * is on. Events are also dropped while the SDK reports that tracking is stopped. An optional email
 * is set just around the single event call.
 */
package com.prironia.analytics.appsflyer

import android.app.Activity
import android.content.Context
import com.appsflyer.AppsFlyerLib

class AppsFlyerTracker(private val context: Context) {

    private val appsFlyer by lazy { AppsFlyerLib.getInstance() }

    fun trackEvent(eventName: String, eventValues: Map<String, Any>? = null, email: String? = null) {
        if (enabled) {
            if (!appsFlyer.isTrackingStopped) {
                // The email is attached for this event only, and only if none is set yet
                val shouldSetEmail = (email != null && !AppsFlyerEmailWrapper.isEmailSet())
                if (shouldSetEmail) AppsFlyerEmailWrapper.setEmail(email!!)

                appsFlyer.trackEvent(context, eventName, eventValues)

                if (shouldSetEmail) AppsFlyerEmailWrapper.clearEmail()
            }
        }
    }

    fun handleDeepLink(activity: Activity) {
        if (enabled) {
            appsFlyer.sendDeepLinkData(activity)
        }
    }

    companion object {
        /**
         * Shared by every instance and false until setEnabled(true) runs, so nothing is sent
         * before that.
         */
        private var enabled: Boolean = false

        fun setEnabled(value: Boolean) {
            enabled = value
        }
    }
}
