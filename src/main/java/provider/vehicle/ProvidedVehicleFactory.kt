/*
 * Supplies a LoadingStateProvider as a dagger Factory. Each get() call resolves the
 * CityLoadingStateProvider from its Provider and passes it, with the module, to provideVehicle,
 * which delegates to VehicleModule.provideLoadingState.
 */
package provider.vehicle

import dagger.internal.Factory
import dagger.internal.Preconditions
import loading.CityLoadingStateProvider
import vehicle2.LoadingStateProvider
import javax.inject.Provider

class ProvidedVehicleFactory(private val module: VehicleModule, private val dataProvider: Provider<CityLoadingStateProvider>)
    : Factory<LoadingStateProvider> {

    override fun get(): LoadingStateProvider {
        return provideVehicle(module, dataProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(module: VehicleModule, dataProvider: Provider<CityLoadingStateProvider>): ProvidedVehicleFactory {
            return ProvidedVehicleFactory(module, dataProvider)
        }

        fun provideVehicle(module: VehicleModule, cityLoadingStateProvider: CityLoadingStateProvider): LoadingStateProvider {
            // checkNotNull throws with this message if the module returns null, so callers of
            // get() never receive null.
            return Preconditions.checkNotNull(module.provideLoadingState(cityLoadingStateProvider),
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
