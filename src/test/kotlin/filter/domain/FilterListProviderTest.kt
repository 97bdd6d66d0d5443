/*
 * Checks the filter list's UI state for a city with two series and child seats: which section
 * headers appear, and how many vehicles pass the filters. FilterListProvider combines the
 * available filters, the city, the enabled filters and a vehicle source of three vehicles. All of
 * these are built from the same city source. The first state that carries a vehicle count is read.
 */
package filter.domain

import app.location2.CurrentLocationSource
import appconfig.AllBuildSeries
import filter.ui.FiltersState
import filter.ui.HeaderType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import model.VehicleAttrs
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZonedDateTime
import reservation.model.Reservation
import rx.model.Optional
import storage.SharedPreferenceWrapper
import vehicle.BuildSeriesModule
import vehicle.BuildSeriesRepository
import vehicle2.VehicleProvider2

@RunWith(RobolectricTestRunner::class)
class FilterListProviderTest {

    @Test
    fun `the filters show the sections with a choice and count the free vehicles that pass them`() {
        val free = testVehicle()
        val i3 = free.buildSeries
        // The x1 differs from the i3 only in id, key and seating, so the seats section has two
        // values to choose from.
        val x1 = i3.copy(buildSeriesId = "x1", preferenceKey = "x1", seating = 5)
        // Two series (four and five seats, both electric) and child seats.
        val city = free.location.copy(vehicleTypes = listOf(i3, x1), vehicleAttrs = listOf(VehicleAttrs.CHILD_SEAT))
        val currentCity = object : CurrentLocationSource {
            override fun observeLastLocation() = Observable.just(Optional(city))
            override fun observeCurrentLocation() = Observable.just(Optional(city))
            override fun observeNewLocation() = Observable.just(city)
        }
        val now = ZonedDateTime.now()
        // The reservation ends 15 minutes from now, so it is still running while the test runs.
        val reserved = free.copy(vin = "WBY0000000000002", reservation = Reservation(1, now, now.plusMinutes(15), null, false, null, null, null, null, null, null, null))
        // A station id marks this vehicle as parked at a station.
        val atStation = free.copy(vin = "WBY0000000000003", stationId = "7")
        // One available filters instance is shared by the enabled filters and the list provider,
        // so both see the same city.
        val available = AvailableFiltersProvider { CityFilterProvider(currentCity) }
        val preferences = SharedPreferenceWrapper(RuntimeEnvironment.getApplication())
        val enabled = EnabledFiltersProvider(
            { UserSavedFiltersProvider(preferences, BuildSeriesModule().provideBuildSeriesHandle(BuildSeriesRepository().apply { setBuildSeries(AllBuildSeries(listOf(i3, x1))) }), Schedulers.trampoline()) },
            { available },
        )

        val state = FilterListProvider({ available }, { currentCity }, { enabled }, { VehicleProvider2 { Observable.just(listOf(free, reserved, atStation)) } })
            .uiState.filter { it.filteredVehiclesCount != null }.blockingFirst()

        // One engine type only: no fuel type section; the fuel level section always shows.
        assertEquals(
            listOf(HeaderType.CAR_MODEL, HeaderType.ADDITIONAL_FEATURES, HeaderType.SEATS_NUMBER, HeaderType.FUEL_LEVEL),
            state.filters.filterIsInstance<FiltersState.Header>().map { it.headerType },
        )
        // The reserved and the station's vehicle are not counted.
        assertEquals(1, state.filteredVehiclesCount)
    }
}
