/*
 * Checks that the shared HTTP client base does not pile up its logging interceptor when clients
 * are built more than once.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http

import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseHttpClientTest {

    @Test
    fun `each call's client logs its requests once`() {
        val client = object : BaseHttpClient(OkHttpClient.Builder()) {}
        // The first client is discarded; only the second call's interceptor count matters, and it
        // must still be 1.
        client.newClient(1000)

        assertEquals(1, client.newClient(1000).interceptors.size)
    }
}
