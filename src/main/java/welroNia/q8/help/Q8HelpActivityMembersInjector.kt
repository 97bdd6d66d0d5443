/*
 * Fills the injectable fields of Q8HelpActivity. injectMembers pulls a DiagnosticFlagsProvider and
 * a HelpViewModel from their providers at call time and passes them first to the base-class
 * injector, then to setPresenter. The static create builds an injector from the two providers, and
 * setPresenter can also assign the presenter on its own.
 */
package welroNia.q8.help

import android_base.compose.BaseComposeActivityMembersInjector
import diagnostics.DiagnosticFlagsProvider
import help.HelpViewModel
import dagger.MembersInjector
import javax.inject.Provider

class Q8HelpActivityMembersInjector(
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val presenter: Provider<HelpViewModel>
) : MembersInjector<Q8HelpActivity> {

    override fun injectMembers(instance: Q8HelpActivity) {
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())
        setPresenter(instance, presenter.get())
    }

    companion object {
        fun setPresenter(instance: Q8HelpActivity, presenter: HelpViewModel) {
            instance.presenter = presenter
        }

        @JvmStatic
        fun create(
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            presenter: Provider<HelpViewModel>
        ): MembersInjector<Q8HelpActivity> {
            return Q8HelpActivityMembersInjector(diagnosticFlagsProvider, presenter)
        }
    }
}
