/*
 * Injects a TripSummaryActivity's dependencies in Dagger's members-injector style. Each
 * injectMembers call pulls a fresh value from both providers. It first hands the diagnostic flags
 * to the shared base Compose activity injector. It then assigns the view model to the activity's
 * presenter property. The static create method only wraps the two providers in a new injector.
 */
package trip.summary.ui

import android_base.compose.BaseComposeActivityMembersInjector
import dagger.MembersInjector
import diagnostics.DiagnosticFlagsProvider
import javax.inject.Provider

/** Trip Summary injector. */
class TripSummaryActivityMembersInjector(
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val presenter: Provider<TripSummaryViewModel>
) : MembersInjector<TripSummaryActivity> {
    override fun injectMembers(instance: TripSummaryActivity) {
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())
        injectPresenter(instance, presenter.get())
    }

    companion object {
        fun injectPresenter(
            instance: TripSummaryActivity,
            presenter: TripSummaryViewModel
        ) {
            // Plain property assignment, so the activity's presenter must be writable from this
            // package.
            instance.presenter = presenter
        }

        @JvmStatic
        fun create(
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            presenter: Provider<TripSummaryViewModel>
        ): MembersInjector<TripSummaryActivity> {
            return TripSummaryActivityMembersInjector(
                diagnosticFlagsProvider,
                presenter
            )
        }
    }
}
