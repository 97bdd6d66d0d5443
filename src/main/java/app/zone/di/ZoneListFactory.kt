/*
 * Dagger factory for ZonesProvider. Each get pulls a ZoneListProvider from the injected provider
 * and passes it to ZoneAdapters.provideZoneList.
 */
package app.zone.di

import app.zone.ZonesProvider
import app.zones.ZoneListProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ZoneListFactory(
    private val module: ZoneAdapters,
    private val provider: Provider<ZoneListProvider>
) : Factory<ZonesProvider> {
    override fun get(): ZonesProvider {
        return provideZoneList(
            module,
            provider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(module: ZoneAdapters, provider: Provider<ZoneListProvider>): ZoneListFactory =
            ZoneListFactory(
                module,
                provider
            )

        fun provideZoneList(module: ZoneAdapters, zoneListProvider: ZoneListProvider): ZonesProvider {
            // If the module returns null, checkNotNull throws with this message.
            return Preconditions.checkNotNull(
                module.provideZoneList(zoneListProvider),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
