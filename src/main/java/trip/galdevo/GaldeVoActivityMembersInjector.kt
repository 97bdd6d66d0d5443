/*
 * Fills GaldeVoActivity's injected fields when injectMembers is called, pulling each dependency
 * from its provider at that moment. The diagnostic flags go through the base Compose activity
 * injector, and then the view model and navigator are written straight into the activity's
 * presenter and screenFlow properties.
 */
package trip.galdevo

import android_base.compose.BaseComposeActivityMembersInjector
import diagnostics.DiagnosticFlagsProvider
import dagger.MembersInjector
import navigation2.Navigator2 as Navigator
import javax.inject.Provider

class GaldeVoActivityMembersInjector(
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val presenter: Provider<GaldeVoViewModel>,
    private val screenFlow: Provider<Navigator>
) : MembersInjector<GaldeVoActivity> {

    /**
     * Each call asks every provider again, so one injector can serve several activity instances.
     */
    override fun injectMembers(instance: GaldeVoActivity) {
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())
        injectPresenter(instance, presenter.get())
        injectScreenFlow(instance, screenFlow.get())
    }

    companion object {
        @JvmStatic
        fun create(
            diagnosticFlagsProvider:
            Provider<DiagnosticFlagsProvider>,
            presenter: Provider<GaldeVoViewModel>,
            screenFlow: Provider<Navigator>
        ): MembersInjector<GaldeVoActivity> {
            return GaldeVoActivityMembersInjector(diagnosticFlagsProvider, presenter, screenFlow)
        }

        /**
         * These static setters let a caller assign one field without building the whole injector.
         */
        fun injectPresenter(instance: GaldeVoActivity, presenter: GaldeVoViewModel) {
            instance.presenter = presenter
        }

        fun injectScreenFlow(instance: GaldeVoActivity, screenFlow: Navigator) {
            instance.screenFlow = screenFlow
        }
    }
}
