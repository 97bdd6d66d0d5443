package provider.gasStation

import app.station.api.ServiceAreaChecker
import h7.i_2
import provider.gasStation.data.GasStationProvider

/**
 * Supplies ServiceAreaChecker through the module, resolving GasStationProvider on each get().
 */
class LocationCheckFactory(
    module: GasStationModule,
    it: qa.a_2<GasStationProvider>
) : h7.e_2<ServiceAreaChecker> {

    private val module = module
    private val gasStationProvider = it

    override fun get() = proxyProvideLocationChecker(module, gasStationProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: GasStationModule,
            it: qa.a_2<GasStationProvider>
        ) = LocationCheckFactory(module, it)

        fun proxyProvideLocationChecker(
            module: GasStationModule,
            it: GasStationProvider
        ): ServiceAreaChecker {
            // Rejects a null result from the module with this message instead of returning null.
            return i_2.c(
            module.provideLocationChecker(it),
            "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
