/*
 * Fills the metrics database up to its cap and gives the metrics manager an uploader factory whose
 * uploaders only record the content they are given. It then inserts one more metric and checks
 * that content was uploaded and that the database was emptied. Both asserts follow insertMetric
 * directly, so the upload and the deletion must be finished by the time it returns.
 */
package metrics

import map.instance
import metrics.storage.Metric
import metrics.storage.MetricsDatabase
import metrics.upload.MetricsUploader
import metrics.upload.MetricsUploaderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import quamevia.QuameviaApi
import java.net.URL

/** The metrics recorder at its storage cap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MetricsManagerTest {

    @Test
    fun `a metric that fills the storage starts an upload, which sends and deletes the stored metrics`() {
        val context = RuntimeEnvironment.getApplication()
        val database = MetricsDatabase(context)
        // The stored metrics add up to the cap of 5000000 bytes.
        database.insert(Metric(byteArrayOf(1), 4_999_999, System.currentTimeMillis()))
        val manager = MetricsManager(HomeCardsState.getInstance(context), database)
        // The api is built by instance with a lambda that returns null; the overridden upload
        // below does not use it.
        val api = instance<QuameviaApi> { _, _ -> null }
        val uploaded = mutableListOf<ByteArray>()
        // The server's side: each chunk is taken.
        manager.setClientFactory(object : MetricsUploaderFactory(api, URL("http://127.0.0.1:8090/metrics"), "device-1", context) {
            // Every uploader the factory creates replaces the send with appending the content to
            // uploaded, so the URL is never contacted.
            override fun createUploader() = object : MetricsUploader(api, null, context) {
                override fun upload(hostUrl: URL, localUuid: String, content: ByteArray) {
                    uploaded += content
                }
            }
        })

        manager.insertMetric(byteArrayOf(2), System.currentTimeMillis())

        assertTrue(uploaded.isNotEmpty())
        // Zero bytes left means every stored metric was deleted, both the one inserted at the cap
        // and the new one.
        assertEquals(0, database.totalByteCount())
    }
}
