/*
 * Checks that the enabled filters are the user's saved filters narrowed to what the current city
 * offers. The user's flags in shared preferences reach the saved filters provider, and the city
 * filter provider supplies the city's series and attributes. The first value the enabled provider
 * emits is then compared.
 */
package filter.domain

import app.location2.CurrentLocationSource
import appconfig.AllBuildSeries
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import model.VehicleAttrs
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.model.Optional
import storage.SharedPreferenceWrapper
import vehicle.BuildSeriesModule
import vehicle.BuildSeriesRepository

@RunWith(RobolectricTestRunner::class)
class EnabledFiltersTest {

    @Test
    fun `the user's saved filters count only where the current city offers them`() {
        val i3 = testVehicle().buildSeries
        val x1 = i3.copy(buildSeriesId = "x1", preferenceKey = "x1")
        // Copies of the i3 with their own id and preference key act as other series. The
        // preference key is what the saved flag is looked up by.
        val mini = i3.copy(buildSeriesId = "mini", preferenceKey = "mini")
        // The city offers the i3 and the x1, and child seats.
        val city = testVehicle().location.copy(vehicleTypes = listOf(i3, x1), vehicleAttrs = listOf(VehicleAttrs.CHILD_SEAT))
        val currentCity = object : CurrentLocationSource {
            override fun observeLastLocation() = Observable.just(Optional(city))
            override fun observeCurrentLocation() = Observable.just(Optional(city))
            override fun observeNewLocation() = Observable.just(city)
        }
        // The user hid the x1 and asked for child seats and bike racks.
        val preferences = SharedPreferenceWrapper(RuntimeEnvironment.getApplication())
        // A true flag under a series' preference key hides that series.
        preferences.putBoolean("x1", true)
        preferences.putBoolean(VehicleAttrs.CHILD_SEAT.preference.key, true)
        preferences.putBoolean(VehicleAttrs.BIKE_RACK.preference.key, true)
        // The build series handle knows all three series, including the mini that the city doesn't
        // offer.
        val buildSeries = BuildSeriesRepository().apply { setBuildSeries(AllBuildSeries(listOf(i3, x1, mini))) }

        // Both providers are passed as factories, and only the first emitted value is read.
        val filters = EnabledFiltersProvider(
            { UserSavedFiltersProvider(preferences, BuildSeriesModule().provideBuildSeriesHandle(buildSeries), Schedulers.trampoline()) },
            { AvailableFiltersProvider { CityFilterProvider(currentCity) } },
        ).observe().blockingFirst()

        // The i3 is offered and not hidden, the x1 is offered but hidden, and the mini is not
        // offered. That leaves {i3}.
        assertEquals(setOf(i3), filters.series)
        // Child seats and bike racks are asked for, but the city offers only child seats. That
        // leaves {CHILD_SEAT}.
        assertEquals(setOf(VehicleAttrs.CHILD_SEAT), filters.attributes)
    }
}
