package rental.marker

import dagger.internal.Factory as Factory2
import map.marker.domain.MarkerComposers
import javax.inject.Provider as Provider3

/**
 * Creates RentalStationMarkerProvider instances, resolving dependencies from their providers on
 * each get call.
 */
class RentalStationMarkerProviderFactory(
    private val rentalStationMarkerProvider: Provider3<RentalStationModelsProvider>,
    private val composerProvider: Provider3<MarkerComposers>,
) : Factory2<RentalStationMarkerProvider> {

    override fun get(): RentalStationMarkerProvider = newMarkerProvider(
        rentalStationMarkerProvider.get(),
        composerProvider.get(),
    )

    companion object {

        // Static entry point for Java callers constructing the factory.
        @JvmStatic
        fun create(
            rentalStationMarkerProvider: Provider3<RentalStationModelsProvider>,
            composerProvider: Provider3<MarkerComposers>,
        ): RentalStationMarkerProviderFactory = RentalStationMarkerProviderFactory(rentalStationMarkerProvider, composerProvider)

        // Builds a marker provider from already resolved dependencies.
        fun newMarkerProvider(
            rentalStationMarkerProvider: RentalStationModelsProvider,
            composerProvider: MarkerComposers,
        ): RentalStationMarkerProvider = RentalStationMarkerProvider(rentalStationMarkerProvider, composerProvider)
    }
}
