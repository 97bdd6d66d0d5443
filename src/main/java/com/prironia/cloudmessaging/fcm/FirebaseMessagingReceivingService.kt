package com.prironia.cloudmessaging.fcm

import sysalio.velbetia.sdk.pushtoken.PushTokenHolder

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessagingReceivingService : FirebaseMessagingService() {

    /**
     * Created on the first message only, since building it needs the service as a context.
     */
    private val dispatcher: Lazy<PushMessageDispatcher> = lazy { PushMessageDispatcher(this) }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        dispatcher.value.dispatch(remoteMessage)
    }

    /**
     * Firebase calls this on token rotation; handing it to the holder reaches listeners registered
     * by the token provider.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        PushTokenHolder.updateToken(newToken)
    }
}
