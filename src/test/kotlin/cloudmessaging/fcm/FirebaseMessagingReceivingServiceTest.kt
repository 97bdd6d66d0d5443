/*
 * Creates the messaging service through Robolectric and hands it a data message with context
 * `promocodeResult` and a JSON body. The test then checks that the notification manager holds
 * notification 3, titled with the body's `title`.
 */
package cloudmessaging.fcm

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A cloud message that Firebase hands the messaging service is shown by the push receiver. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingReceivingServiceTest {

    @Test
    fun `a voucher result message is shown as the account alert`() {
        val context = RuntimeEnvironment.getApplication()
        // The notification permission is granted before the message arrives.
        shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val service = Robolectric.buildService(FirebaseMessagingReceivingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage(mapOf("context" to "promocodeResult", "body" to """{"title":"Voucher","message":"Your voucher was redeemed"}""")),
        )
        // Runs the main-thread work queued while handling the message before the notification is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is looked up by id 3, and its title "Voucher" is the `title` field of
        // the message's body.
        assertEquals("Voucher", shadowOf(shadowOf(manager).getNotification(3)).contentTitle)
    }
}
