package com.prironia.marketing.push.firebase

import com.prironia.cloudmessaging.fcm.PushMessageDispatcher
import com.google.firebase.messaging.RemoteMessage
import com.ibm.mce.sdk.fcm.FcmMessagingService

/**
 * Acts as a delegate so incoming push messages can be handled in-app.
 * super.onMessageReceived is still called, which allows the SDK to handle payloads properly.
 */
class DelegatingIbmFirebaseService : FcmMessagingService() {

  /**
   * The lazy delegate delays creating the dispatcher until the first message, after the service is
   * fully set up.
   */
  private val dispatcher by lazy { PushMessageDispatcher(this) }

  override fun onMessageReceived(message: RemoteMessage?) {
    // The SDK handles the payload first, then the app's dispatcher gets the same message.
    super.onMessageReceived(message)
    dispatcher.handle(message)
  }
}
