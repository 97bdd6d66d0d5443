/*
 * Supplies a LocationVehiclesObserver to Dagger: each get() pulls a CowClient from the provider
 * and hands it to module.CowVehicles, so nothing is cached here and every call yields whatever
 * that module method builds.
 */
package cow.cow_client

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.privilor.LocationVehiclesObserver
import javax.inject.Provider

internal class CowModule_CowVehiclesFactory(
    private val module: CowModule,
    private val cowClientProvider: Provider<CowClient>,
) : Factory<LocationVehiclesObserver> {
    override fun get(): LocationVehiclesObserver = CowVehicles(module, this.cowClientProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: CowModule,
            cowClientProvider: Provider<CowClient>,
        ): CowModule_CowVehiclesFactory = CowModule_CowVehiclesFactory(module, cowClientProvider)

        // Fails with NullPointerException rather than passing on a null observer.
        @JvmStatic
        fun CowVehicles(module: CowModule, cowClient: CowClient): LocationVehiclesObserver =
            Preconditions.checkNotNull(module.CowVehicles(cowClient), "Cannot return null from a non-@Nullable @Provides method")
    }
}
