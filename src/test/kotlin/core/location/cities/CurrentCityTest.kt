/*
 * Tests how the current city is chosen. First the selector is run alone on fixed coordinates, then
 * the full service is wired to a map viewport, a fixed city list and preference-backed storage.
 * The service works on a single background scheduler and the main looper, so its values are polled
 * until the expected one arrives before storage is read.
 */
package core.location.cities

import android.os.Looper
import app.location2.LocationListSource
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import communication.serialization.internal.moshi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.TestObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import locationstorage.CurrentLocationStorage
import map.MapViewModelFactory
import map.MapViewModule
import map.MapViewPortModel
import model.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZoneOffset
import rx.model.Optional
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import userLocation.HardCodedCities

@RunWith(RobolectricTestRunner::class)
class CurrentCityTest {
    /**
     * Each city sits in a German legal entity with empty lists; only id, name and position differ.
     */
    private fun city(id: Int, latitude: Double, longitude: Double) = Location(
        id.toLong(), "city $id", LegalEntity(10, Country("DE", "EUR", Region.EU)), LatLng(latitude, longitude), "c$id",
        listOf("c$id"), ZoneOffset.UTC, "tcp://localhost", emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
    )

    private val rhineland = city(HardCodedCities.RHINELAND.locationId, 50.94, 6.96)
    private val munster = city(HardCodedCities.MUNSTER.locationId, 51.96, 7.63)
    private val berlin = city(12, 52.52, 13.40)
    private val cities = listOf(rhineland, munster, berlin)

    @Test
    fun `the nearest city within 1500 km is chosen, Munster before a nearer Rhineland within 70 km`() {
        val selector = CurrentCitySelector()
        // The point is about 30 km west of Berlin and far from both Rhine-Ruhr cities.
        assertEquals(berlin, selector.selectCityWithinRange(cities, LatLng(52.4, 13.0)))
        // About 18 km from Rhineland and about 97 km from Munster, so only Rhineland is near.
        assertEquals(rhineland, selector.selectCityWithinRange(cities, LatLng(51.09, 7.06)))
        // About 59 km from Rhineland and 64 km from Munster: Rhineland is nearer, yet Munster is
        // expected.
        assertEquals(munster, selector.selectCityWithinRange(cities, LatLng(51.43, 7.28)))
        // New York is more than 1500 km from every city, so no city is chosen.
        assertNull(selector.selectCityWithinRange(cities, LatLng(40.7, -74.0)))
        assertNull(selector.selectCityWithinRange(emptyList(), LatLng(52.4, 13.0)))
        // findNearest has no range; seen from Tokyo, Berlin, the easternmost city, is nearest.
        assertEquals(berlin, selector.findNearest(cities, LatLng(35.7, 139.7)))
    }

    /**
     * Polls for up to 5 seconds, idling the main looper and sleeping 10 ms per round so background
     * work can emit. The final assertion reports a timeout as an ordinary mismatch.
     */
    private fun <T : Any> TestObserver<T>.awaitLast(expected: T) {
        val end = System.currentTimeMillis() + 5_000
        while (values().lastOrNull() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(expected, values().lastOrNull())
    }

    @Test
    fun `the city at the map's center is current and stored, and none while the map is zoomed out`() {
        val context = RuntimeEnvironment.getApplication()
        val storage = CurrentLocationStorage(ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline()))
        val viewport = MapViewPortModel()
        val service = CurrentCityServiceProvider.createCurrentCityService(
            storage,
            object : LocationListSource {
                override fun observe() = Observable.just(cities)
            },
            MapViewModelFactory.provideMapViewModel(MapViewModule(), viewport),
            CurrentCitySelector(),
            Schedulers.single(),
        )
        val current = service.observeLastLocation().test()
        val bounds = LatLngBounds(LatLng(52.0, 12.5), LatLng(52.8, 13.5))

        // Before any viewport update, no city is current.
        current.awaitLast(Optional.empty())
        // Zoom 12 centred near Berlin makes Berlin current and stores it.
        viewport.update(bounds, LatLng(52.4, 13.0), 12f)
        current.awaitLast(Optional(berlin))
        assertEquals(berlin, storage.observableGet().blockingFirst().value)

        // The same centre at zoom 8 counts as zoomed out, so there is no city and the stored value
        // is cleared.
        viewport.update(bounds, LatLng(52.4, 13.0), 8f)
        current.awaitLast(Optional.empty())
        assertNull(storage.observableGet().blockingFirst().value)
    }
}
