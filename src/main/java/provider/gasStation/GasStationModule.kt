/*
 * Adapts one GasStationProvider to two app-facing interfaces. One is a repository for lookups by
 * id or by bounding area; the other is a checker for whether a location lies in the service area.
 * Both provide methods are @Singleton and only wrap the provider.
 */
package provider.gasStation

import android.annotation.SuppressLint
import app.station.api.GasStationRepository
import app.station.api.ServiceAreaChecker
import model.Location
import javax.inject.Singleton
import provider.gasStation.data.GasStationProvider

@SuppressLint("MissingDoc")
class GasStationModule {

    @Singleton
    fun provideGasStationRepository(
        it: GasStationProvider
    ): GasStationRepository = GasStationRepositoryAdapter(it)

    @Singleton
    fun provideLocationChecker(
        it: GasStationProvider
    ): ServiceAreaChecker = LocationCheckAdapter(it)

    class GasStationRepositoryAdapter(
        private val gasStationProvider: GasStationProvider
    ) : GasStationRepository {
        override fun findById(shellId: String) = gasStationProvider.getStationById(shellId)

        // All five bounds, including geoPadding, are forwarded unchanged; this adapter neither
        // validates nor reorders min and max.
        override fun findInArea(
            minLatitude: Double,
            maxLatitude: Double,
            minLongitude: Double,
            maxLongitude: Double,
            geoPadding: Double
        ) = gasStationProvider.getStationsInArea(minLatitude, maxLatitude, minLongitude, maxLongitude, geoPadding)
    }

    class LocationCheckAdapter(
        private val gasStationProvider: GasStationProvider
    ) : ServiceAreaChecker {
        /**
         * Here, being in the service area means the provider reports having stations for that
         * location.
         */
        override fun isInServiceArea(location: Location) = gasStationProvider.hasStationsForLocation(location)
    }
}
