/*
 * Receives Firebase Cloud Messaging callbacks: each incoming message goes to a dispatcher, and
 * each rotated token is stored with the app's version code. The init block runs the injector call
 * at construction. Both lateinit fields must be set before onNewToken runs, or reading them throws
 * UninitializedPropertyAccessException.
 */
package cloudmessaging.fcm

import app.info.display.DeviceInfo
import app.injection2.AnvilInjectorHolder
import app.push.di.PushTokenStorage
import push.data.PushTokenDetails
import scopes.ServiceScope

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessagingReceivingService : FirebaseMessagingService() {

    lateinit var pushTokenStorage: PushTokenStorage
    lateinit var deviceInfo: DeviceInfo

    /**
     * Built on first use with this service as the Context, so a service that never receives a
     * message never creates one.
     */
    private val dispatcher: Lazy<PushMessageDispatcher> = lazy { PushMessageDispatcher(this) }

    init {
        AnvilInjectorHolder.anvilInjector(this, FirebaseMessagingReceivingService::class.java, this, ServiceScope::class.java)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        dispatcher.value.dispatch(remoteMessage)
    }

    /**
     * Firebase calls this on token rotation; storing it reaches listeners of the token repository
     * (the push registration).
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // The token is stored together with the current version code.
        pushTokenStorage.put(PushTokenDetails(newToken, deviceInfo.versionCode))
    }
}
