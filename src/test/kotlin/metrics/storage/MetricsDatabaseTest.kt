/*
 * Checks that MetricsDatabase deletes, in one deleteMetrics call, all 1500 metrics read back
 * through its all query, and that the query then returns none.
 */
package metrics.storage

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The stored metrics, as the metrics manager deletes them after an upload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MetricsDatabaseTest {

    @Test
    fun `an uploaded chunk of 1500 metrics is deleted`() {
        val database = MetricsDatabase(RuntimeEnvironment.getApplication())
        // The third argument runs from 1000 to 2499, so each inserted metric gets a different
        // value in it.
        repeat(1500) { database.insert(Metric(byteArrayOf(1, 2), 2, 1_000L + it)) }

        // deleteMetrics returns a number here, which must match the 1500 rows handed to it.
        assertEquals(1500, database.deleteMetrics(database.all.metrics))
        assertEquals(0, database.all.metrics.size)
    }
}
