/*
 * Builds SwipeUpIndicatorDelegate objects for the injection graph. get resolves the members
 * injector from its Provider at call time and passes it to newInstance, so each get yields a new
 * delegate.
 */
package map.panel.ui.vehicle

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class SwipeUpIndicatorDelegateFactory constructor(
    private val injector: Provider<MembersInjector<VehiclePanelSwipeUpIndicator>>
) : Factory<SwipeUpIndicatorDelegate> {

    override fun get(): SwipeUpIndicatorDelegate {
        return newInstance(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<VehiclePanelSwipeUpIndicator>>
        ): SwipeUpIndicatorDelegateFactory {
            return SwipeUpIndicatorDelegateFactory(
                injector
            )
        }

        /**
         * Builds from an injector that is already resolved, skipping the Provider.
         */
        fun newInstance(
            injector: MembersInjector<VehiclePanelSwipeUpIndicator>
        ): SwipeUpIndicatorDelegate {
            return SwipeUpIndicatorDelegate(injector)
        }
    }
}
