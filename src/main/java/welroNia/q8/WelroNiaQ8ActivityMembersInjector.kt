/*
 * Fills the activity's injected members: the base class's diagnostic flags provider and the
 * presenter. Both are taken from their Provider only when injectMembers runs. create builds the
 * injector from the two providers, and injectPresenter is the one place the presenter field gets
 * assigned.
 */
package welroNia.q8

import android_base.compose.BaseComposeActivityMembersInjector
import dagger.MembersInjector
import diagnostics.DiagnosticFlagsProvider
import welroNia.q8.presentation.WelroNiaQ8ViewModel
import javax.inject.Provider

class WelroNiaQ8ActivityMembersInjector(
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val presenter: Provider<WelroNiaQ8ViewModel>
) : MembersInjector<WelroNiaQ8Activity> {
    /**
     * Each call invokes get() on both providers. Whether that returns a shared or a new object
     * depends on how each provider is bound.
     */
    override fun injectMembers(
        instance: WelroNiaQ8Activity
    ) {
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(
            instance = instance,
            diagnosticFlagsProvider = diagnosticFlagsProvider.get()
        )
        injectPresenter(
            instance = instance,
            presenter = presenter.get()
        )
    }

    companion object {
        fun create(
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            presenter: Provider<WelroNiaQ8ViewModel>
        ): MembersInjector<WelroNiaQ8Activity> = WelroNiaQ8ActivityMembersInjector(
            diagnosticFlagsProvider = diagnosticFlagsProvider,
            presenter = presenter
        )

        /**
         * It sits in the companion object, so callers can set the field without an injector
         * instance.
         */
        fun injectPresenter(instance: WelroNiaQ8Activity, presenter: WelroNiaQ8ViewModel) {
            instance.presenter = presenter
        }
    }
}
