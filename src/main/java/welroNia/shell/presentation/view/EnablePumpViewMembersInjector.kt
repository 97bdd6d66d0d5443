/*
 * Holds one Provider for each of EnablePumpView's three lateinit dependencies and writes a value
 * from each into a given view when injectMembers runs. create is the static factory, and the three
 * inject helpers can also set a single field on their own.
 */
package welroNia.shell.presentation.view

import dagger.MembersInjector
import welroNia.shell.domain.PumpSelectionListener
import welroNia.shell.domain.Resettable
import navigation2.Router
import javax.inject.Provider

/**
 * Copies the three dependencies into EnablePumpView's lateinit fields. Each Provider is read through
 * get() once per injectMembers call.
 */
class EnablePumpViewMembersInjector(
    private val enablePumpActions: Provider<PumpSelectionListener>,
    private val navigationActions: Provider<Resettable>,
    private val screenFlow: Provider<Router>
) : MembersInjector<EnablePumpView> {

    /**
     * Fields are set in the order shown; if a Provider throws, the fields before it stay set and
     * the later ones stay uninitialized.
     */
    override fun injectMembers(instance: EnablePumpView) {
        injectEnablePumpActions(instance, enablePumpActions.get())
        injectNavigationActions(instance, navigationActions.get())
        injectScreenFlow(instance, screenFlow.get())
    }

    companion object {
        /**
         * Lets Java callers invoke create as a static method of the class.
         */
        @JvmStatic
        fun create(
            enablePumpActions: Provider<PumpSelectionListener>,
            navigationActions: Provider<Resettable>,
            screenFlow: Provider<Router>
        ): MembersInjector<EnablePumpView> {
            return EnablePumpViewMembersInjector(
                enablePumpActions, navigationActions, screenFlow
            )
        }

        /**
         * Each helper overwrites any value the field already holds.
         */
        fun injectEnablePumpActions(instance: EnablePumpView, enablePumpActions: PumpSelectionListener) {
            instance.enablePumpActions = enablePumpActions
        }

        fun injectNavigationActions(instance: EnablePumpView, navigationActions: Resettable) {
            instance.navigationActions = navigationActions
        }

        fun injectScreenFlow(instance: EnablePumpView, screenFlow: Router) {
            instance.screenFlow = screenFlow
        }
    }
}
