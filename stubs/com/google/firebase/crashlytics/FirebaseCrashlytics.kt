// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served): the
// crash-reporting service is not rebuilt; reports are kept in memory and sent nowhere.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

class FirebaseCrashlytics private constructor() {
    val recordedExceptions = mutableListOf<Throwable>()
    val logs = mutableListOf<String>()
    val customKeys = mutableMapOf<String, String>()

    /**
     * Starts false, unlike Crashlytics, where collection is on by default.
     */
    var isCrashlyticsCollectionEnabled: Boolean = false

    fun recordException(throwable: Throwable) {
        if (isCrashlyticsCollectionEnabled) recordedExceptions += throwable
    }

    fun log(message: String) {
        if (isCrashlyticsCollectionEnabled) logs += message
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun deleteUnsentReports() {
        recordedExceptions.clear()
        logs.clear()
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
