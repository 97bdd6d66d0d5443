/*
 * Builds the ContextConsumer that MapsModule.provideMapInitializer returns for a
 * GeocoderSettingsModule. A null result throws a NullPointerException carrying the message shown.
 */
package di.providers

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ui.contracts.ContextConsumer

class ListenerModuleProvider(
        private val module: MapsModule,
        private val geocoderSettingsModuleProvider: Provider<GeocoderSettingsModule>
) : Factory<ContextConsumer> {
    /**
     * Each call resolves a fresh GeocoderSettingsModule from its provider before asking the
     * module.
     */
    override fun get(): ContextConsumer = provide(module, geocoderSettingsModuleProvider.get())

    companion object {

        fun provide(module: MapsModule, geocoderSettingsModule: GeocoderSettingsModule): ContextConsumer {
            return Preconditions.checkNotNull(module.provideMapInitializer(geocoderSettingsModule), "Cannot return null from a non-@Nullable @Provides method")
        }

        @JvmStatic
        fun create(module: MapsModule, geocoderSettingsModuleProvider: Provider<GeocoderSettingsModule>): ListenerModuleProvider {
            return ListenerModuleProvider(module, geocoderSettingsModuleProvider)
        }
    }
}
