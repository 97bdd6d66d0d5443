package cloudmessaging.fcm

import com.google.firebase.messaging.RemoteMessage

class PushMessageDispatcher {
    companion object {
        /**
         * Lets the marketing SDK claim its own pushes; by default nothing counts as marketing.
         */
        object PushMessageMarketingInterceptor {
            var isMarketingMessage: (RemoteMessage) -> Boolean = { false }

            var marketingMessageHandler: (RemoteMessage) -> Unit = {}
        }
    }
}
