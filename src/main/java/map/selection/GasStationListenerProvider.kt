/*
 * Dagger factory for the StationActions binding. Each get() pulls a PendingGasStationRepository
 * from its provider and hands it to GasStationModule.provideListener. create() only stores the
 * module and provider, so nothing is resolved before get().
 */
package map.selection

import app.station.api.StationActions
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class GasStationListenerProvider(
    private val module: GasStationModule,
    private val pendingGasStationRepositoryProvider: Provider<PendingGasStationRepository>
) : Factory<StationActions> {

    override fun get(): StationActions {
        return provideGasStationListener(module, pendingGasStationRepositoryProvider.get())
    }

    companion object {

        fun provideGasStationListener(module: GasStationModule, pendingGasStationRepository: PendingGasStationRepository): StationActions {
            // checkNotNull throws with this message if the module returns null, so callers never
            // receive a null listener.
            return Preconditions.checkNotNull(
                module.provideListener(pendingGasStationRepository),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(module: GasStationModule, pendingGasStationRepositoryProvider: Provider<PendingGasStationRepository>): GasStationListenerProvider {
            return GasStationListenerProvider(module, pendingGasStationRepositoryProvider)
        }
    }
}
