/*
 * Wires a PendingVehicleSelector to a location store that knows one city, a current city that is
 * that same city, and a loading state that is already done. It then sets a vehicle that carries
 * only an id and a number, and checks that the vehicle is emitted as the selection. The selection
 * starts as an empty Optional and holds the vehicle only after the store has one.
 */
package map.selection

import app.location2.CurrentLocationSource
import app.location2.LocationFinder
import app.location2.LocationListSource
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import model.InputVehicle
import model.Location
import org.junit.Test
import org.threeten.bp.ZoneOffset
import provider.vehicle.loading.LoadingState
import rx.model.Optional
import vehicle2.LoadingStateProvider

class PendingVehicleSelectorTest {
    private val city = Location(
        1, "City", LegalEntity(10, Country("DE", "EUR", Region.EU)), LatLng(52.5, 13.4), "city", listOf("city"),
        ZoneOffset.UTC, "tcp://localhost", emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
    )

    @Test
    fun `a vehicle of no known city is selected in the current city`() {
        // Both fakes answer with the one city: the list holds only that city, and the nearest
        // lookup returns it for any position.
        val store = VehicleLocationStore(
            object : LocationListSource {
                override fun observe(): Observable<List<Location>> = Observable.just(listOf(city))
            },
            object : LocationFinder {
                override fun findNearest(locations: List<Location>, position: LatLng) = city
            },
        )
        // Every stream of the current city emits that same city once, so whichever stream the
        // selector reads, the city is the same.
        val currentCity = object : CurrentLocationSource {
            override fun observeLastLocation() = Observable.just(Optional(city))
            override fun observeCurrentLocation() = Observable.just(Optional(city))
            override fun observeNewLocation() = Observable.just(city)
        }
        val selected = PendingVehicleSelector(currentCity, LoadingStateProvider { Observable.just(LoadingState.DONE) }, store)
            .selectedVehicle.test()

        val vehicle = InputVehicle("WBY0000000000001", 99L)
        // The vehicle is set only after the subscription, so the recorded values show the empty
        // start before the vehicle.
        store.setVehicle(vehicle)
        selected.assertValues(Optional.empty(), Optional(vehicle))
    }
}
