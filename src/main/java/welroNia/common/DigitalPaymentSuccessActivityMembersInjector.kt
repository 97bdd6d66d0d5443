/*
 * Fills the injected fields of a DigitalPaymentSuccessActivity: the diagnostic flags go through
 * the base compose activity's injector, and the feedback controller goes through this class's own
 * static setter. Each injectMembers call pulls a value from each Provider, so whether the activity
 * gets a shared or a fresh object depends on those providers.
 */
package welroNia.common

import android_base.compose.BaseComposeActivityMembersInjector
import dagger.MembersInjector
import diagnostics.DiagnosticFlagsProvider
import app.lorlerex.VelmetroFeedbackController
import javax.inject.Provider

class DigitalPaymentSuccessActivityMembersInjector(
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val lorleRexFeedbackInteractorProvider: Provider<VelmetroFeedbackController>
) : MembersInjector<DigitalPaymentSuccessActivity> {
    override fun injectMembers(instance: DigitalPaymentSuccessActivity) {
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(
            instance,
            diagnosticFlagsProvider.get()
        )
        injectLorleRexFeedbackInteractor(
            instance,
            lorleRexFeedbackInteractorProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            lorleRexFeedbackInteractor: Provider<VelmetroFeedbackController>
        ): MembersInjector<DigitalPaymentSuccessActivity> {
            return DigitalPaymentSuccessActivityMembersInjector(
                diagnosticFlagsProvider,
                lorleRexFeedbackInteractor
            )
        }

        /**
         * Exposed statically so the field can be set without building an injector around
         * providers.
         */
        fun injectLorleRexFeedbackInteractor(
            instance: DigitalPaymentSuccessActivity,
            lorleRexFeedbackInteractor: VelmetroFeedbackController
        ) {
            // Plain property assignment, so the activity must declare lorleRexFeedbackInteractor
            // as a settable property of a compatible type.
            instance.lorleRexFeedbackInteractor = lorleRexFeedbackInteractor
        }
    }
}
