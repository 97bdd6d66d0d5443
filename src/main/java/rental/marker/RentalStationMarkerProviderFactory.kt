/*
 * Builds RentalStationMarkerProvider instances from Dagger providers of its two dependencies,
 * either lazily through get or directly from resolved values.
 */
package rental.marker

import dagger.internal.Factory
import map.marker.domain.MarkerComposers
import javax.inject.Provider

class RentalStationMarkerProviderFactory(
    private val rentalStationMarkerProvider: Provider<RentalStationModelsProvider>,
    private val composerProvider: Provider<MarkerComposers>,
) : Factory<RentalStationMarkerProvider> {

    /**
     * Resolves both providers on every call and constructs a new RentalStationMarkerProvider each
     * time.
     */
    override fun get(): RentalStationMarkerProvider = newMarkerProvider(
        rentalStationMarkerProvider.get(),
        composerProvider.get(),
    )

    companion object {

        // Only stores the providers; nothing is resolved until get is called.
        @JvmStatic
        fun create(
            rentalStationMarkerProvider: Provider<RentalStationModelsProvider>,
            composerProvider: Provider<MarkerComposers>,
        ): RentalStationMarkerProviderFactory = RentalStationMarkerProviderFactory(rentalStationMarkerProvider, composerProvider)

        // Constructs directly from already resolved dependencies, bypassing the providers.
        fun newMarkerProvider(
            rentalStationMarkerProvider: RentalStationModelsProvider,
            composerProvider: MarkerComposers,
        ): RentalStationMarkerProvider = RentalStationMarkerProvider(rentalStationMarkerProvider, composerProvider)
    }
}
