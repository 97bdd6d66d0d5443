/*
 * Dagger factory that supplies the GasStationRepository. It calls the module's provide method with
 * a GasStationProvider resolved from the injected provider on each get().
 */
package provider.gasStation

import app.station.api.GasStationRepository
import dagger.internal.Preconditions
import provider.gasStation.data.GasStationProvider

class GasStationRepositoryFactory(
    module: GasStationModule,
    gasStationProviderProvider: javax.inject.Provider<GasStationProvider>
) : dagger.internal.Factory<GasStationRepository> {

    private val module = module
    private val gasStationProvider = gasStationProviderProvider

    /**
     * Every call resolves the provider again and returns whatever the module builds, with no
     * caching in this class.
     */
    override fun get() = proxyProvideRepository(module, gasStationProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: GasStationModule,
            gasStationProviderProvider: javax.inject.Provider<GasStationProvider>
        ) = GasStationRepositoryFactory(module, gasStationProviderProvider)

        fun proxyProvideRepository(
            module: GasStationModule,
            stationProvider: GasStationProvider
        ): GasStationRepository {
            // A null from the module fails here with a NullPointerException carrying this message,
            // so null never reaches the graph.
            return Preconditions.checkNotNull(
                module.provideGasStationRepository(stationProvider),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
