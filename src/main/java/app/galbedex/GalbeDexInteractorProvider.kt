/*
 * Factory that builds GalbeDexInteractor from injected Providers for the repository and the app
 * config provider. The providers are read lazily inside get, not at construction.
 */
package app.galbedex

import appconfig.AppConfigProvider
import dagger.internal.Factory
import javax.inject.Provider
import app.rental.di2.RentalStationRepository

class GalbeDexInteractorProvider(
    private val apiClientProvider: Provider<RentalStationRepository>,
    private val appConfigProvider: Provider<AppConfigProvider>
) : Factory<GalbeDexInteractor> {
    companion object {
        @JvmStatic
        fun create(
            apiClient: Provider<RentalStationRepository>,
            appConfig: Provider<AppConfigProvider>
        ): GalbeDexInteractorProvider = GalbeDexInteractorProvider(apiClient, appConfig)

        fun newInteractor(
            apiClient: RentalStationRepository,
            appConfig: AppConfigProvider
        ): GalbeDexInteractor = GalbeDexInteractor(apiClient, appConfig)
    }

    /**
     * Each call creates a new interactor with its own refreshRelay and trips pipeline. refresh on
     * one instance therefore does not reload trips for another.
     */
    override fun get(): GalbeDexInteractor {
        return newInteractor(apiClientProvider.get(), appConfigProvider.get())
    }
}
