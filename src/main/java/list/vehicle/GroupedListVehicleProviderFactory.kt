/*
 * Builds GroupedListVehicleProvider instances from Provider handles for its three dependencies.
 * Each dependency is resolved only when get is called, not when the factory is created. Every get
 * call passes the resolved values to newInstance, which creates a new provider object each time.
 */
package list.vehicle

import app.config.FilterSource
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class GroupedListVehicleProviderFactory(
    private val vehicleProvider: Provider<ListVehiclesProvider>,
    private val enabledFiltersProvider: Provider<FilterSource>,
    private val computationScheduler: Provider<Scheduler>
) :
    Factory<GroupedListVehicleProvider> {

    override fun get(): GroupedListVehicleProvider {
        return newInstance(
            vehicleProvider.get(), enabledFiltersProvider.get(), computationScheduler.get()
        )
    }

    companion object {
        /**
         * Static entry point that wraps the three Provider handles without resolving any of them.
         */
        @JvmStatic
        fun create(
            vehicleProvider: Provider<ListVehiclesProvider>, enabledFiltersProvider: Provider<FilterSource>,
            computationScheduler: Provider<Scheduler>
        ): GroupedListVehicleProviderFactory {
            return GroupedListVehicleProviderFactory(
                vehicleProvider, enabledFiltersProvider, computationScheduler
            )
        }

        /**
         * Direct construction path that takes already-resolved dependencies, passed to the
         * constructor in the same order.
         */
        fun newInstance(
            vehicleProvider: ListVehiclesProvider, enabledFiltersProvider: FilterSource, computationScheduler: Scheduler
        ): GroupedListVehicleProvider {
            return GroupedListVehicleProvider(
                vehicleProvider, enabledFiltersProvider, computationScheduler
            )
        }
    }
}
