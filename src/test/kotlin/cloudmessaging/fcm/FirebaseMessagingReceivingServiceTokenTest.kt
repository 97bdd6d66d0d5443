package cloudmessaging.fcm

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import push.data.PushTokenDetails

/** A new token that Firebase hands the messaging service is stored for the push registration. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingReceivingServiceTokenTest {

    @Test
    fun `a new token is stored as a token of this app version`() {
        val service = Robolectric.buildService(FirebaseMessagingReceivingService::class.java).create().get()

        service.onNewToken("rotated-token")

        // stored on the storage's background scheduler: wait for it (up to 5 s)
        val stored = (1..250).firstNotNullOfOrNull {
            service.pushTokenStorage.observableGet().blockingFirst().value.also { if (it == null) Thread.sleep(20) }
        }
        assertEquals(PushTokenDetails("rotated-token", service.deviceInfo.versionCode), stored)
    }
}
