package welroNia.shell.presentation.view

import dagger.MembersInjector
import welroNia.shell.domain.PumpSelectionListener
import welroNia.shell.domain.Resettable
import navigation2.Router
import javax.inject.Provider as a_2

/**
 * Copies the three dependencies into EnablePumpView's lateinit fields. Each a_2 is read through
 * get() once per injectMembers call.
 */
class EnablePumpViewMembersInjector(
    private val enablePumpActions: a_2<PumpSelectionListener>,
    private val navigationActions: a_2<Resettable>,
    private val screenFlow: a_2<Router>
) : MembersInjector<EnablePumpView> {

    override fun injectMembers(instance: EnablePumpView) {
        // Order matches the field declarations. No field depends on another, so the order carries
        // no meaning.
        injectEnablePumpActions(instance, enablePumpActions.get())
        injectNavigationActions(instance, navigationActions.get())
        injectScreenFlow(instance, screenFlow.get())
    }

    companion object {
        @JvmStatic
        fun create(
            enablePumpActions: a_2<PumpSelectionListener>,
            navigationActions: a_2<Resettable>,
            screenFlow: a_2<Router>
        ): MembersInjector<EnablePumpView> {
            return EnablePumpViewMembersInjector(
                enablePumpActions, navigationActions, screenFlow
            )
        }

        /**
         * These setters are public so instances can be injected one field at a time without
         * building a provider.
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
