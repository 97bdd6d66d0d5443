/*
 * Checks GcmBroadcastReceiver through its manifest entry. The receiver declared for GCM's RECEIVE
 * action is looked up and instantiated by reflection. It is then fed a deleted-messages broadcast
 * and a plain text message. Only the text message may come back out as a cloud message broadcast,
 * carrying the same text extra.
 */
package net.syvodor.cloudmessaging.gcm

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GcmBroadcastReceiverTest {

    @Test
    fun `GCM's message broadcast reaches the receiver, which hands a message on and drops other types`() {
        val application = RuntimeEnvironment.getApplication()
        fun receive(vararg extras: Pair<String, String>) = Intent("com.google.android.c2dm.intent.RECEIVE")
            .setPackage(application.packageName).apply { extras.forEach { (key, value) -> putExtra(key, value) } }
        val declared = application.packageManager.queryBroadcastReceivers(receive(), 0).single().activityInfo
        // Building the declared class name by reflection, rather than the class directly, proves
        // that the manifest entry names a GcmBroadcastReceiver with a no-argument constructor.
        val receiver = Class.forName(declared.name).getDeclaredConstructor().newInstance() as GcmBroadcastReceiver

        receiver.onReceive(application, receive("message_type" to "deleted_messages"))
        receiver.onReceive(application, receive("text" to "Your vehicle is ready"))

        // Robolectric records every broadcast the application sends, and the filter keeps only the
        // forwarded action, so other broadcasts do not disturb the count.
        val forwarded = shadowOf(application).broadcastIntents.filter { it.action == "net.syvodor.intent.action.CLOUD_MESSAGE_RECEIVED" }
        assertEquals(listOf("Your vehicle is ready"), forwarded.map { it.getStringExtra("text") })
    }
}
