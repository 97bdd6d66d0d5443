package welroNia.presentation.view

import welroNia.shell.domain.RestorationCallbacks

class FuelingInProgressViewMembersInjector(
    private val unreservePumpActionsProvider: qa.a_2<RestorationCallbacks>,
) : g7.b_2<FuelingInProgressView> {
    /**
     * The provider is read on every injection, so each view gets whatever instance the provider
     * returns at that moment.
     */
    override fun injectMembers(instance: FuelingInProgressView) {
        injectUnreservePumpActions(instance, unreservePumpActionsProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(unreservePumpActions: qa.a_2<RestorationCallbacks>): g7.b_2<FuelingInProgressView> =
            FuelingInProgressViewMembersInjector(unreservePumpActions)

        /**
         * Writes the lateinit property directly; it must run before the view reads
         * unreservePumpActions.
         */
        fun injectUnreservePumpActions(instance: FuelingInProgressView, unreservePumpActions: RestorationCallbacks) {
            instance.unreservePumpActions = unreservePumpActions
        }
    }
}
