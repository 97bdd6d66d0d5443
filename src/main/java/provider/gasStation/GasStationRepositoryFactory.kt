package provider.gasStation

import app.station.api.GasStationRepository
import dagger.internal.Preconditions
import provider.gasStation.data.GasStationProvider

/**
 * Supplies GasStationRepository by calling the module with a freshly resolved GasStationProvider.
 */
class GasStationRepositoryFactory(
    module: GasStationModule,
    it: javax.inject.Provider<GasStationProvider>
) : dagger.internal.Factory<GasStationRepository> {

    private val module = module
    private val gasStationProvider = it

    override fun get() = proxyProvideRepository(module, gasStationProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: GasStationModule,
            it: javax.inject.Provider<GasStationProvider>
        ) = GasStationRepositoryFactory(module, it)

        fun proxyProvideRepository(
            module: GasStationModule,
            it: GasStationProvider
        ): GasStationRepository {
            // Fails with the given message if the module returns null, so callers never receive a
            // null repository.
            return Preconditions.checkNotNull(
                module.provideGasStationRepository(it),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
