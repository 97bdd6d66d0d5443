/*
 * Dagger factory for SpecialZoneProvider. Each get pulls a SpecialZoneRepository from the injected
 * provider and passes it to ZoneAdapters.provideSpecialZone. The companion's create only wraps the
 * constructor, and provideSpecialZone checks the module's result before returning it.
 */
package app.zone.di

import app.zone.SpecialZoneProvider
import app.zone.special.SpecialZoneRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SpecialZoneFactory(
    private val module: ZoneAdapters,
    private val provider: Provider<SpecialZoneRepository>
) : Factory<SpecialZoneProvider> {
    override fun get(): SpecialZoneProvider {
        return provideSpecialZone(
            module,
            provider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: ZoneAdapters,
            provider: Provider<SpecialZoneRepository>
        ): SpecialZoneFactory =
            SpecialZoneFactory(
                module,
                provider
            )

        fun provideSpecialZone(
            module: ZoneAdapters,
            specialZoneRepository: SpecialZoneRepository
        ): SpecialZoneProvider {
            // If the module returns null, checkNotNull throws with this message; otherwise the
            // adapter is returned as is.
            return Preconditions.checkNotNull(
                module.provideSpecialZone(specialZoneRepository),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
