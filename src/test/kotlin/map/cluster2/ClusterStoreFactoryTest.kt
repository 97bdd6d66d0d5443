/*
 * Exercises the two cluster stores that ClusterStoreFactory builds, on three fixed points: Berlin
 * and Potsdam, roughly 27 km apart, and Munich, far to the south. clusterNames turns each cluster
 * into a sorted name list and orders the clusters by their first name. The assertions therefore do
 * not depend on the order in which a store returns its clusters.
 */
package map.cluster2

import clustering.ItemWithPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClusterStoreFactoryTest {
    private val berlin = ItemWithPosition("berlin", LatLng(52.52, 13.40))
    private val potsdam = ItemWithPosition("potsdam", LatLng(52.39, 13.06))
    private val munich = ItemWithPosition("munich", LatLng(48.14, 11.58))

    private fun ClusterStore<String>.clusterNames(zoom: Float) =
        clustersAt(zoom).map { it.items.sorted() }.sortedBy { it.first() }

    @Test
    fun `items are clustered by zoom and the last added set replaces the earlier one`() {
        val store = ClusterStoreFactory.createCache<String>(optimisticallyCached = true)
        store.addItems(listOf(berlin, potsdam, munich))

        // At zoom 7 the two nearby cities share a cluster, and at zoom 14 each point stands alone.
        assertEquals(listOf(listOf("berlin", "potsdam"), listOf("munich")), store.clusterNames(7f))
        assertEquals(listOf(listOf("berlin"), listOf("munich"), listOf("potsdam")), store.clusterNames(14f))

        // Adding a set replaces the earlier set instead of merging with it, so Berlin and Potsdam
        // are gone.
        store.addItems(listOf(munich))
        assertEquals(listOf(listOf("munich")), store.clusterNames(7f))
    }

    @Test
    fun `a viewport store clusters only what is around the viewport centre`() {
        // A viewport store clusters only the items near its set centre.
        val store = ClusterStoreFactory.createViewportCache<String>(RuntimeEnvironment.getApplication(), false)
        store.addItems(listOf(berlin, potsdam, munich))

        store.setViewportCenter(munich.position)
        // Centred on Munich, only Munich is clustered at zoom 12.
        assertEquals(listOf(listOf("munich")), store.clusterNames(12f))

        store.setViewportCenter(berlin.position)
        // Centred on Berlin, Potsdam is left out at zoom 12 even though it is only a few tens of
        // kilometres away.
        assertEquals(listOf(listOf("berlin")), store.clusterNames(12f))
    }
}
