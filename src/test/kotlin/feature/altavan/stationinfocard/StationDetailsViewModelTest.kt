/*
 * Checks that the station details view model shows a station's address and location unchanged in
 * its single emitted state. The station comes from the rental station repository, which is built
 * over a service and a call logger that answer calls by method name.
 */
package feature.altavan.stationinfocard

import app.config.ApiCallLogger
import app.rental.di2.RentalStationRepository
import feature.altavan.provider.domain.RentalStationService
import io.reactivex.rxjava3.core.Single
import location.Region
import location.countries.Country
import map.instance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import provider.stations.data.RentalStationDto
import provider.stations.data.RentalStationGeometryDto
import provider.stations.data.RentalStationPropertiesDto

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StationDetailsViewModelTest {

    @Test
    fun `the station card shows the station's address as its address and its location as its location`() {
        val station = RentalStationDto(
            "station-1",
            RentalStationPropertiesDto(name = "Main station", location = "Level -1, bay 4", address = "Station square 1, 80335 City"),
            RentalStationGeometryDto(listOf(11.5, 48.1)),
        )
        // Answers getStationByPolygonSlug with the station and every other call with null.
        val api = instance<RentalStationService> { name, _ -> if (name == "getStationByPolygonSlug") Single.just(station) else null }
        // logSingleTag returns its first argument, so the repository's logged Single passes
        // through unchanged.
        val backend = instance<ApiCallLogger> { name, args -> if (name == "logSingleTag") args[0] else null }
        val viewModel = StationDetailsViewModel(RentalStationRepository(api, backend))

        val states = viewModel.states.test()
        viewModel.submitStation("station-1", 1, Country("DE", "EUR", Region.EU))

        // single() fails on zero or several values, so this also pins that one submitted station
        // yields exactly one state.
        val shown = states.values().single().station
        assertEquals("Station square 1, 80335 City", shown.addressText)
        assertEquals("Level -1, bay 4", shown.location)
    }
}
