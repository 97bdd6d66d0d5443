/*
 * Checks that the manifest declares exactly one service in the app's package for the instance ID
 * action, that this service is BaseInstanceIDService, and that Robolectric can create and bind it
 * with that intent without throwing.
 */
package net.syvodor.cloudmessaging.gcm

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseInstanceIDServiceTest {

    @Test
    fun `the instance ID action is served by the app's instance ID service`() {
        val application = RuntimeEnvironment.getApplication()
        val bind = Intent("com.google.android.gms.iid.InstanceID").setPackage(application.packageName)
        // single throws unless exactly one service matches, so a missing or a second declaration
        // also fails the test.
        val declared = application.packageManager.queryIntentServices(bind, 0).single().serviceInfo
        assertEquals(BaseInstanceIDService::class.java.name, declared.name)
        Robolectric.buildService(BaseInstanceIDService::class.java, bind).create().bind()
    }
}
