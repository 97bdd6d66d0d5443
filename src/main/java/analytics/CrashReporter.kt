/*
 * Wraps Crashlytics so that every call does nothing when the instance could not be obtained.
 */
package analytics

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics

object CrashReporter {
    /**
     * Resolved once when the object initializes; either caught failure leaves it null.
     */
    private val crashlytics: FirebaseCrashlytics? = try {
        Firebase.crashlytics
    } catch (e: ExceptionInInitializerError) {
        null
    } catch (e: IllegalStateException) {
        null
    }

    fun recordException(e: Throwable) {
        crashlytics?.recordException(e)
    }

    fun setCollectionEnabled(enabled: Boolean) {
        // Turning collection off first discards reports that are queued but not yet sent.
        if (!enabled) {
            crashlytics?.deleteUnsentReports()
        }
        crashlytics?.isCrashlyticsCollectionEnabled = enabled
    }

    fun setCustomKey(key: String, value: String) {
        crashlytics?.setCustomKey(key, value)
    }
}
