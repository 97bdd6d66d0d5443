/*
 * Supplies the RentedVehicleListener through Dagger's Factory interface. get resolves a
 * FindKeyTutorial and passes it to provide, which calls the module's createListener.
 */
package app.tutorial

import app.config.RentedVehicleListener
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class TutorialListenerFactory(
    private val `module`: TutorialListenerModule,
    private val tutorial: Provider<FindKeyTutorial>
) : Factory<RentedVehicleListener> {
    override fun get(): RentedVehicleListener = provide(module, tutorial.get())

    companion object {
        @JvmStatic
        fun create(
            `module`: TutorialListenerModule,
            tutorial: Provider<FindKeyTutorial>
        ): TutorialListenerFactory = TutorialListenerFactory(module, tutorial)

        // Fails with a NullPointerException and this message if createListener returns null, so
        // callers never receive null.
        fun provide(
            `module`: TutorialListenerModule,
            tutorial: FindKeyTutorial
        ): RentedVehicleListener = Preconditions.checkNotNull(
            module.createListener(tutorial),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
