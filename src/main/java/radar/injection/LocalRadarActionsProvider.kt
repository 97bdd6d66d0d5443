/*
 * Factory producing a MapEventListener: each get call pulls a CreateLocalRadarActionCreator from
 * its provider and hands it to the module, whose listener routes map taps and dismissals to that
 * creator.
 */
package radar.injection

import app.radar.map.MapEventListener
import dagger.internal.Preconditions
import dagger.internal.Factory
import javax.inject.Provider
import radar.domain.state.actioncreators.CreateLocalRadarActionCreator

public class LocalRadarActionsProvider(
    private val module: LocalRadarModule,
    private val createLocalRadarActionCreatorProvider: Provider<CreateLocalRadarActionCreator>
) : Factory<MapEventListener> {
    override fun get(): MapEventListener {
        // The creator is fetched at call time, so each listener gets whatever instance the
        // provider supplies then.
        return provideLocalRadarActions(
            module, createLocalRadarActionCreatorProvider.get()
        )
    }

    public companion object {
        @JvmStatic
        public fun create(
            module: LocalRadarModule,
            createLocalRadarActionCreatorProvider: Provider<CreateLocalRadarActionCreator>
        ): LocalRadarActionsProvider {
            return LocalRadarActionsProvider(module, createLocalRadarActionCreatorProvider)
        }

        public fun provideLocalRadarActions(
            module: LocalRadarModule,
            createLocalRadarActionCreator: CreateLocalRadarActionCreator
        ): MapEventListener {
            // Returns the module's listener unchanged, failing with this message if it is null.
            return Preconditions.checkNotNull(
                module.provideLocalRadarActions(createLocalRadarActionCreator),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
