/*
 * Sends a voucher result push through the dispatcher and checks that the receiver posts it as a
 * notification with the push's title and text.
 */
package push

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import cloudmessaging.fcm.PushMessageDispatcher
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The cloud messages that the push dispatcher broadcasts reach the receiver, which shows them. */
@RunWith(RobolectricTestRunner::class)
class CloudMessagingBroadcastReceiverTest {

    @Test
    fun `a voucher result push is shown as the account alert`() {
        val context = RuntimeEnvironment.getApplication()
        // Grants the notification permission so that the receiver is allowed to post.
        shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS")

        PushMessageDispatcher(context).dispatch(
            RemoteMessage(mapOf("context" to "promocodeResult", "body" to """{"title":"Voucher","message":"Your voucher was redeemed"}""")),
        )
        // The broadcast is delivered on the main looper, so its queue is drained before the
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The account alert is posted under notification id 3.
        val shown = shadowOf(manager).getNotification(3)
        assertEquals("Voucher", shadowOf(shown).contentTitle)
        assertEquals("Your voucher was redeemed", shadowOf(shown).contentText)
    }
}
