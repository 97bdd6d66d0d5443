/*
 * Dagger factory that supplies the ServiceAreaChecker. It calls the module's provide method with a
 * GasStationProvider resolved from the injected provider on each get().
 */
package provider.gasStation

import app.station.api.ServiceAreaChecker
import dagger.internal.Preconditions
import provider.gasStation.data.GasStationProvider

class LocationCheckFactory(
    module: GasStationModule,
    gasStationProviderProvider: javax.inject.Provider<GasStationProvider>
) : dagger.internal.Factory<ServiceAreaChecker> {

    private val module = module
    private val gasStationProvider = gasStationProviderProvider

    /**
     * Every call resolves the provider again and returns a new checker from the module, with no
     * caching here.
     */
    override fun get() = proxyProvideLocationChecker(module, gasStationProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: GasStationModule,
            gasStationProviderProvider: javax.inject.Provider<GasStationProvider>
        ) = LocationCheckFactory(module, gasStationProviderProvider)

        fun proxyProvideLocationChecker(
            module: GasStationModule,
            stationProvider: GasStationProvider
        ): ServiceAreaChecker {
            // A null from the module fails here with a NullPointerException carrying this message,
            // so null is never injected.
            return Preconditions.checkNotNull(
            module.provideLocationChecker(stationProvider),
            "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
