package cow.cow_client

import dagger.internal.Factory as Factory2
import dagger.internal.Preconditions
import javax.inject.Provider as Provider3
import vehicle2.CowClient2 as VehicleBlinker

/**
 * Factory for the VehicleBlinker that module.VehicleBlinking builds; every get() asks the provider
 * for a CowClient and builds a new instance.
 */
internal class CowModule_VehicleBlinkingFactory(
    private val module: CowModule,
    private val it: Provider3<CowClient>,
) : Factory2<VehicleBlinker> {
    override fun get(): VehicleBlinker = VehicleBlinking(module, this.it.get())

    companion object {
        @JvmStatic
        fun create(module: CowModule, it: Provider3<CowClient>): CowModule_VehicleBlinkingFactory =
            CowModule_VehicleBlinkingFactory(module, it)

        @JvmStatic
        fun VehicleBlinking(module: CowModule, it: CowClient): VehicleBlinker =
            Preconditions.checkNotNull(module.VehicleBlinking(it), "Cannot return null from a non-@Nullable @Provides method")
    }
}
