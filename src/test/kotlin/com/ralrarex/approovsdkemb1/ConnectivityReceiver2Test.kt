/*
 * Checks that the platform reports a connectivity broadcast only while listening is on, reports
 * each change once, and reports nothing when no network is active. Broadcasts reach receivers
 * through the main looper, so every check waits until that looper is idle. Turning listening off
 * must unregister one receiver.
 */
package com.ralrarex.approovsdkemb1

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectivityReceiver2Test {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Sends the legacy connectivity action and runs the main looper until idle, so any registered
     * receiver has handled it before the next assertion.
     */
    private fun connectivityChanged() {
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a connectivity broadcast is reported once while the platform listens`() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val platform = AndroidPlatform(DebugLogger(null), context, null, null)

        connectivityChanged()
        assertFalse(platform.isNetworkChanged())

        platform.setNetworkListening(true)
        connectivityChanged()
        assertTrue(platform.isNetworkChanged())
        // Reading the flag clears it, so the second call sees no change.
        assertFalse(platform.isNetworkChanged())

        // no active network: nothing to report
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        connectivityChanged()
        assertFalse(platform.isNetworkChanged())

        val receivers = shadowOf(context).registeredReceivers.size
        platform.setNetworkListening(false)
        assertTrue(shadowOf(context).registeredReceivers.size == receivers - 1)
    }
}
