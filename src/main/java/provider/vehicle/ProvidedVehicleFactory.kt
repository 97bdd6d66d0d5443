package provider.vehicle

import factories.Factory2
import factories.NullChecks
import loading.CityLoadingStateProvider
import loadingstate.LoadingStateProvider
import providers.Provider3

/**
 * Builds a LoadingStateProvider from the module, resolving the city loading state provider only
 * when get is called.
 */
class ProvidedVehicleFactory(private val module: VehicleProviderModule, private val dataProvider: Provider3<CityLoadingStateProvider>)
    : Factory2<LoadingStateProvider> {

    override fun get(): LoadingStateProvider {
        return provideVehicle(module, dataProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(module: VehicleProviderModule, dataProvider: Provider3<CityLoadingStateProvider>): ProvidedVehicleFactory {
            return ProvidedVehicleFactory(module, dataProvider)
        }

        fun provideVehicle(module: VehicleProviderModule, it: CityLoadingStateProvider): LoadingStateProvider {
            // The module method must not return null; a null result fails here with the given
            // message rather than reaching callers.
            return NullChecks.checkNotNull(module.provideLoadingState(it),
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
