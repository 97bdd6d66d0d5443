/*
 * Fills the injectable fields of Q8HowFuelingWorksHelpActivity with values fetched from two
 * providers each time injectMembers runs. The diagnostic flags go through the base-class injector
 * before setPresenter assigns the HelpViewModel, so the base-class field is set first. create is
 * the static entry point that builds the injector from both providers, and setPresenter can also
 * assign the presenter alone.
 */
package welroNia.q8.help

import android_base.compose.BaseComposeActivityMembersInjector
import diagnostics.DiagnosticFlagsProvider
import help.HelpViewModel
import dagger.MembersInjector
import javax.inject.Provider

class Q8HowFuelingWorksActivityMembersInjector(
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val presenter: Provider<HelpViewModel>
) : MembersInjector<Q8HowFuelingWorksHelpActivity> {

    override fun injectMembers(instance: Q8HowFuelingWorksHelpActivity) {
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())
        setPresenter(instance, presenter.get())
    }

    companion object {
        fun setPresenter(instance: Q8HowFuelingWorksHelpActivity, presenter: HelpViewModel) {
            instance.presenter = presenter
        }

        @JvmStatic
        fun create(
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            presenter: Provider<HelpViewModel>
        ): MembersInjector<Q8HowFuelingWorksHelpActivity> {
            return Q8HowFuelingWorksActivityMembersInjector(diagnosticFlagsProvider, presenter)
        }
    }
}
