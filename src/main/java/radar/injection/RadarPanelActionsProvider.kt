/*
 * Factory producing a LoadingListener: each get call obtains a RadarHintVisibility from its
 * provider and passes it to the module, so loading events drive hint recording and triggering.
 */
package radar.injection

import app.radar.map.LoadingListener
import app.home.state.RadarHintVisibility
import dagger.internal.Preconditions
import dagger.internal.Factory
import javax.inject.Provider

public class RadarPanelActionsProvider(
    private val module: DatePickerModule,
    private val radarHintVisibilityProvider: Provider<RadarHintVisibility>
) : Factory<LoadingListener> {
    /**
     * The date picker module, not a separate radar module, is the source of this listener.
     */
    override fun get(): LoadingListener {
        return provideRadarPanelActions(
            module,
            radarHintVisibilityProvider.get()
        )
    }

    public companion object {
        @JvmStatic
        public fun create(
            module: DatePickerModule, radarHintVisibilityProvider: Provider<RadarHintVisibility>
        ): RadarPanelActionsProvider {
            return RadarPanelActionsProvider(module, radarHintVisibilityProvider)
        }

        public fun provideRadarPanelActions(
            module: DatePickerModule,
            radarHintVisibility: RadarHintVisibility
        ): LoadingListener {
            // Fails with this message rather than returning null if the module yields none.
            return Preconditions.checkNotNull(
                module.provideRadarPanelActions(radarHintVisibility),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
