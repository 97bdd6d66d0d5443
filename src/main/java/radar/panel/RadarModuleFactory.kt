package radar.panel

import app.radar.map.RadarSource
import app.radar.presentation.RadarStateHolder
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class RadarModuleFactory(
    private val module: RadarListModule,
    private val it: Provider<RadarStateHolder>
) : Factory<RadarSource> {

    /**
     * Each call resolves the state holder from its provider and asks the module again, so repeated
     * calls may yield different sources.
     */
    override fun get(): RadarSource {
        return provide(module, it.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: RadarListModule,
            it: Provider<RadarStateHolder>
        ): RadarModuleFactory {
            return RadarModuleFactory(module, it)
        }

        fun provide(
            module: RadarListModule,
            it: RadarStateHolder
        ): RadarSource {
            // A null from provideRadarListSource is rejected here with this message instead of
            // reaching callers of a non-null RadarSource.
            return Preconditions.checkNotNull(module.provideRadarListSource(it), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
