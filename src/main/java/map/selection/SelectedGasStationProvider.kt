package map.selection

import app.config.GasStationSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Builds GasStationSource from SelectionStateModule. A new adapter is created on each get().
 */
class SelectedGasStationProvider(
    private val module: SelectionStateModule,
    private val it: Provider<GasStationSelection>
) : Factory<GasStationSource> {

    override fun get(): GasStationSource {
        return provideSelectedGasStation(module, it.get())
    }

    companion object {

        fun provideSelectedGasStation(module: SelectionStateModule, it: GasStationSelection): GasStationSource {
            return Preconditions.checkNotNull(
                module.provideSelectedGasStation(it),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        /**
         * Only stores the module and provider; the selection is resolved in get().
         */
        @JvmStatic
        fun create(module: SelectionStateModule, it: Provider<GasStationSelection>): SelectedGasStationProvider {
            return SelectedGasStationProvider(module, it)
        }
    }
}
