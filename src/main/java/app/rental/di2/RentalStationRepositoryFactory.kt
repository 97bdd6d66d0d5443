/*
 * Supplies RentalStationRepository instances through Dagger's Factory interface. create stores the
 * two providers, and get() resolves both and passes them to newInstance, which calls the
 * repository constructor.
 */
package app.rental.di2

import app.config.ApiCallLogger
import dagger.internal.Factory
import feature.altavan.provider.domain.RentalStationService
import javax.inject.Provider

class RentalStationRepositoryFactory(
    private val rentalStationsApi: Provider<RentalStationService>,
    private val backend: Provider<ApiCallLogger>,
) : Factory<RentalStationRepository> {

    /**
     * Builds a new repository on each call. Because each repository calls getBookings() during
     * construction, every get() does that too.
     */
    override fun get(): RentalStationRepository {
        return newInstance(
            rentalStationsApi.get(),
            backend.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            rentalStationsApi: Provider<RentalStationService>,
            backend: Provider<ApiCallLogger>,
        ): RentalStationRepositoryFactory = RentalStationRepositoryFactory(rentalStationsApi, backend)

        fun newInstance(
            rentalStationsApi: RentalStationService,
            backend: ApiCallLogger,
        ): RentalStationRepository = RentalStationRepository(rentalStationsApi, backend)
    }
}
