// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging, not
// served): the push service is not rebuilt, so no message or token reaches it; a subclass
// overrides what it handles.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
