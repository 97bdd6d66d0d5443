/*
 * Checks under Robolectric that showNotification returns without throwing and posts no
 * notification when the alert's expandable part asks for a custom layout named "offer" that
 * nothing provides.
 */
package com.ibm.mce.sdk.notification

import android.app.NotificationManager
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsUtilityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `a push with a custom layout the app has not set shows nothing and does not fail`() {
        val extras = Bundle().apply {
            // Only the "alert" extra is set, as a JSON string whose custom expandable value names
            // a layout the test never registers.
            putString("alert", """{"subject":"Offer","message":"Ten minutes free","expandable":{"type":"custom","value":"offer"}}""")
        }

        NotificationsUtility.showNotification(context, extras)

        val manager = context.getSystemService(NotificationManager::class.java)
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
