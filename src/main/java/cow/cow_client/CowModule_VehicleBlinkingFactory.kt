/*
 * Supplies the CowClient2 type, imported here as VehicleBlinker, by passing a CowClient taken from
 * the provider on each get() to module.VehicleBlinking.
 */
package cow.cow_client

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import vehicle2.CowClient2 as VehicleBlinker

internal class CowModule_VehicleBlinkingFactory(
    private val module: CowModule,
    private val cowClientProvider: Provider<CowClient>,
) : Factory<VehicleBlinker> {
    override fun get(): VehicleBlinker = VehicleBlinking(module, this.cowClientProvider.get())

    companion object {
        @JvmStatic
        fun create(module: CowModule, cowClientProvider: Provider<CowClient>): CowModule_VehicleBlinkingFactory =
            CowModule_VehicleBlinkingFactory(module, cowClientProvider)

        // Can also be called directly with a ready CowClient; a null result from the module throws
        // NullPointerException.
        @JvmStatic
        fun VehicleBlinking(module: CowModule, cowClient: CowClient): VehicleBlinker =
            Preconditions.checkNotNull(module.VehicleBlinking(cowClient), "Cannot return null from a non-@Nullable @Provides method")
    }
}
