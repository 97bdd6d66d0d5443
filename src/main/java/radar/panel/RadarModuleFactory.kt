/*
 * Supplies a RadarSource to Dagger: each get() fetches a RadarStateHolder from its provider and
 * passes it to the module's provideRadarListSource. A null result from the module becomes an
 * exception instead of being handed on.
 */
package radar.panel

import app.radar.map.RadarSource
import app.radar.presentation.RadarStateHolder
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class RadarModuleFactory(
    private val module: RadarListModule,
    private val radarStateHolderProvider: Provider<RadarStateHolder>
) : Factory<RadarSource> {

    override fun get(): RadarSource {
        return provide(module, radarStateHolderProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: RadarListModule,
            radarStateHolderProvider: Provider<RadarStateHolder>
        ): RadarModuleFactory {
            return RadarModuleFactory(module, radarStateHolderProvider)
        }

        fun provide(
            module: RadarListModule,
            radarStateHolder: RadarStateHolder
        ): RadarSource {
            // checkNotNull throws with this message if the module returns null, so callers of
            // provide never receive a null source.
            return Preconditions.checkNotNull(module.provideRadarListSource(radarStateHolder), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
