/*
 * Dagger factory for the GasStationSource binding. get() pulls a GasStationSelection from its
 * provider and passes it to SelectionStateModule.provideSelectedGasStation. A null result makes
 * checkNotNull throw. create() only stores the module and provider, and resolves nothing.
 */
package map.selection

import app.config.GasStationSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SelectedGasStationProvider(
    private val module: SelectionStateModule,
    private val gasStationSelectionProvider: Provider<GasStationSelection>
) : Factory<GasStationSource> {

    override fun get(): GasStationSource {
        return provideSelectedGasStation(module, gasStationSelectionProvider.get())
    }

    companion object {

        fun provideSelectedGasStation(module: SelectionStateModule, gasStationSelection: GasStationSelection): GasStationSource {
            // Enforces that the module never hands a null source to consumers.
            return Preconditions.checkNotNull(
                module.provideSelectedGasStation(gasStationSelection),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(module: SelectionStateModule, gasStationSelectionProvider: Provider<GasStationSelection>): SelectedGasStationProvider {
            return SelectedGasStationProvider(module, gasStationSelectionProvider)
        }
    }
}
