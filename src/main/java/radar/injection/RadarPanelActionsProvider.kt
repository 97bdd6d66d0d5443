package radar.injection

import app.radar.map.LoadingListener
import app.home.state.RadarHintVisibility
import dagger.internal.Preconditions as Checks
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Uses the date picker module for its listener binding; resolves the hint visibility on every
 * get().
 */
public class RadarPanelActionsProvider(
    private val module: DatePickerModule,
    private val it: Provider3<RadarHintVisibility>
) : Factory2<LoadingListener> {
    override fun get(): LoadingListener {
        return provideRadarPanelActions(
            module,
            it.get()
        )
    }

    public companion object {
        /**
         * Static entry point for generated wiring; stores the provider without resolving it.
         */
        @JvmStatic
        public fun create(
            module: DatePickerModule, it: Provider3<RadarHintVisibility>
        ): RadarPanelActionsProvider {
            return RadarPanelActionsProvider(module, it)
        }

        /**
         * Fails if the module returns null, since the binding is non-nullable.
         */
        public fun provideRadarPanelActions(
            module: DatePickerModule,
            it: RadarHintVisibility
        ): LoadingListener {
            return Checks.checkNotNull(
                module.provideRadarPanelActions(it),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
