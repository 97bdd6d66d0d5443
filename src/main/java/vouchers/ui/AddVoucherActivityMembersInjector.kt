package vouchers.ui

import android_base.compose.BaseComposeActivityMembersInjector
import diagnostics.DiagnosticFlagsProvider
import dagger.MembersInjector as b_2
import javax.inject.Provider as a_2

/**
 * Injects the dependencies of [AddVoucherActivity] from the given providers.
 */
class AddVoucherActivityMembersInjector(
    private val diagnosticFlagsProvider: a_2<DiagnosticFlagsProvider>,
    private val addVoucherPresenter: a_2<AddVoucherPresenter>,
) : b_2<AddVoucherActivity> {

    /**
     * Base-activity members are injected before the presenter, and each provider is resolved on
     * every call, so each activity instance gets its values at injection time.
     */
    override fun injectMembers(instance: AddVoucherActivity) {
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())

        injectAddVoucherPresenter(instance, addVoucherPresenter.get())
    }

    companion object {
        @JvmStatic
        fun create(
            diagnosticFlagsProvider: a_2<DiagnosticFlagsProvider>,
            addVoucherPresenter: a_2<AddVoucherPresenter>,
        ): b_2<AddVoucherActivity> = AddVoucherActivityMembersInjector(diagnosticFlagsProvider, addVoucherPresenter)

        /**
         * Assigns the lateinit field directly; must run before AddVoucherActivity reads the
         * presenter.
         */
        fun injectAddVoucherPresenter(instance: AddVoucherActivity, addVoucherPresenter: AddVoucherPresenter) {
            instance.addVoucherPresenter = addVoucherPresenter
        }
    }
}
