/*
 * Supplies FuelingInProgressView's unreservePumpActions field from a Provider, in the
 * MembersInjector form used by Dagger. injectMembers calls get() once for each view it injects and
 * passes the result to the static setter.
 */
package welroNia.presentation.view

import dagger.MembersInjector
import welroNia.shell.domain.RestorationCallbacks
import javax.inject.Provider

class FuelingInProgressViewMembersInjector(
    private val unreservePumpActionsProvider: Provider<RestorationCallbacks>,
) : MembersInjector<FuelingInProgressView> {
    override fun injectMembers(instance: FuelingInProgressView) {
        injectUnreservePumpActions(instance, unreservePumpActionsProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(unreservePumpActions: Provider<RestorationCallbacks>): MembersInjector<FuelingInProgressView> =
            FuelingInProgressViewMembersInjector(unreservePumpActions)

        /**
         * Static so that the field can be set without building an injector instance.
         */
        fun injectUnreservePumpActions(instance: FuelingInProgressView, unreservePumpActions: RestorationCallbacks) {
            instance.unreservePumpActions = unreservePumpActions
        }
    }
}
