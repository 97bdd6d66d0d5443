/*
 * Supplies UnifiedSearcher instances to Dagger by implementing its Factory interface. Each
 * dependency arrives as a javax.inject Provider. get() resolves all six providers and hands the
 * results to createUnifiedSearcher, which calls the constructor with the same parameter order. The
 * static create builds the factory itself from those providers.
 */
package search.combined

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import search.data.repository.FavoritesRepository
import app.search.AddressSearch
import app.search.GeocoderSearch
import app.search.DaltemexSearch
import app.search.VehicleSearcher

/**
 * Holds the six providers rather than resolved instances, so no dependency is resolved until get()
 * is called.
 */
class UnifiedSearcherProvider constructor(
    private val vehicleSearcherProvider: Provider<VehicleSearcher>,
    private val daltemexSearcherProvider: Provider<DaltemexSearch>,
    private val placeSearcherProvider: Provider<GeocoderSearch>,
    private val homeAddressSearcherProvider: Provider<AddressSearch>,
    private val favoritesRepositoryProvider: Provider<FavoritesRepository>,
    private val schedulerProvider: Provider<Scheduler>
) : Factory<UnifiedSearcher> {

    /**
     * Calls get() on every provider each time, so each call constructs a new UnifiedSearcher.
     * Whether its dependencies are shared depends on what those providers return.
     */
    override fun get(): UnifiedSearcher {
        return createUnifiedSearcher(
            vehicleSearcherProvider.get(),
            daltemexSearcherProvider.get(),
            placeSearcherProvider.get(),
            homeAddressSearcherProvider.get(),
            favoritesRepositoryProvider.get(),
            schedulerProvider.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            vehicleSearcherProvider: Provider<VehicleSearcher>,
            daltemexSearcherProvider: Provider<DaltemexSearch>,
            placeSearcherProvider: Provider<GeocoderSearch>,
            homeAddressSearcherProvider: Provider<AddressSearch>,
            favoritesRepositoryProvider: Provider<FavoritesRepository>,
            schedulerProvider: Provider<Scheduler>
        ): UnifiedSearcherProvider {
            return UnifiedSearcherProvider(
                vehicleSearcherProvider,
                daltemexSearcherProvider,
                placeSearcherProvider,
                homeAddressSearcherProvider,
                favoritesRepositoryProvider,
                schedulerProvider
            )
        }

        /**
         * Argument order mirrors the UnifiedSearcher constructor. Every parameter has a distinct
         * type, so swapping two of them fails to compile rather than wiring a dependency into the
         * wrong slot.
         */
        fun createUnifiedSearcher(
            vehicleSearcher: VehicleSearcher,
            daltemexSearcher: DaltemexSearch,
            placeSearcher: GeocoderSearch,
            homeAddressSearcher: AddressSearch,
            favoritesRepository: FavoritesRepository,
            scheduler: Scheduler
        ): UnifiedSearcher {
            return UnifiedSearcher(
                vehicleSearcher,
                daltemexSearcher,
                placeSearcher,
                homeAddressSearcher,
                favoritesRepository,
                scheduler
            )
        }
    }
}
