/*
 * Checks how AbstractMarkerLoader turns model lists and resources into marker updates. A small
 * Loader uses each double as the model, the marker's latitude and the update key, and the resource
 * string as the marker title. Its subjects let the test push new models and resources while a
 * subscription is open.
 */
package map.marker.domain

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import map.marker.model.MarkerUpdate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.model.Optional

@RunWith(RobolectricTestRunner::class)
class AbstractMarkerLoaderTest {

    private class Loader(val models: BehaviorSubject<List<Double>>, val resources: BehaviorSubject<Optional<String>>) :
        AbstractMarkerLoader<Double, Unit, String>() {
        override fun observeModels(): Observable<List<Double>> = models
        override fun observeResources(): Observable<Optional<String>> = resources
        override fun createMarkerOptions(model: Double, resources: String?, composer: Unit): MarkerOptions =
            MarkerOptions().position(LatLng(model, 0.0)).title(resources)
        override fun createComposer() = Unit
    }

    /**
     * Reduces an update to the keys it adds and the keys it removes, so updates can be compared.
     */
    private fun MarkerUpdate<Double>.keys() = toAdd.keys to toRemove

    @Test
    fun `updates add new models and remove gone ones, and redraw all markers on new resources or a new subscription`() {
        val loader = Loader(BehaviorSubject.createDefault(listOf(1.0, 2.0)), BehaviorSubject.createDefault(Optional("a")))
        val updates = loader.markerUpdates().test()
        loader.models.onNext(listOf(2.0, 3.0))
        loader.models.onNext(listOf(2.0, 3.0))
        loader.resources.onNext(Optional("b"))
        updates.dispose()
        val again = loader.markerUpdates().test()

        // Trace: the first emission adds 1 and 2. Models 2 and 3 add 3 and remove 1. The repeated
        // list emits nothing. Resource b removes and re-adds both 2 and 3.
        assertEquals(
            listOf(setOf(1.0, 2.0) to emptySet(), setOf(3.0) to setOf(1.0), setOf(2.0, 3.0) to setOf(2.0, 3.0)),
            updates.values().map { it.keys() },
        )
        // The redrawn marker carries the new title, b.
        assertEquals("b", updates.values().last().toAdd.getValue(3.0).title)
        // The map still holds the markers of the first subscription: the next one draws them again.
        assertEquals(listOf(setOf(2.0, 3.0) to setOf(2.0, 3.0)), again.values().map { it.keys() })
    }
}
