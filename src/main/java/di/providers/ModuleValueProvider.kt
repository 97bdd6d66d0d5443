/*
 * Supplies the CameraUpdates that MapsModule provides. A null result from the module throws a
 * NullPointerException carrying the message shown.
 */
package di.providers

import dagger.internal.Factory
import dagger.internal.Preconditions
import map2.CameraUpdates

class ModuleValueProvider(private val module: MapsModule) : Factory<CameraUpdates> {

    override fun get(): CameraUpdates = provide(module)

    companion object {

        fun provide(module: MapsModule): CameraUpdates {
            return Preconditions.checkNotNull(module.provideCameraUpdates(), "Cannot return null from a non-@Nullable @Provides method")
        }

        @JvmStatic
        fun create(module: MapsModule): ModuleValueProvider = ModuleValueProvider(module)
    }
}
