// Stand-in for Firebase Cloud Messaging's entry point (com.google.firebase:firebase-messaging, not
// served): the push service is not rebuilt, so it issues no registration token and every token
// request fails as the service being unavailable.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() = Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
