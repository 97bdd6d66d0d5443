/*
 * Fills the injectable fields of AddVoucherActivity. injectMembers takes a diagnostics flags
 * provider for the base class and a presenter from its providers, then assigns each one through
 * static helpers.
 */
package vouchers.ui

import android_base.compose.BaseComposeActivityMembersInjector
import diagnostics.DiagnosticFlagsProvider
import dagger.MembersInjector
import javax.inject.Provider

/**
 * Injects the dependencies of [AddVoucherActivity] from the given providers.
 */
class AddVoucherActivityMembersInjector(
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val addVoucherPresenter: Provider<AddVoucherPresenter>,
) : MembersInjector<AddVoucherActivity> {

    /**
     * The base-class field is set first and the presenter second. Each call asks both providers
     * again.
     */
    override fun injectMembers(instance: AddVoucherActivity) {
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())

        injectAddVoucherPresenter(instance, addVoucherPresenter.get())
    }

    companion object {
        @JvmStatic
        fun create(
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            addVoucherPresenter: Provider<AddVoucherPresenter>,
        ): MembersInjector<AddVoucherActivity> = AddVoucherActivityMembersInjector(diagnosticFlagsProvider, addVoucherPresenter)

        /**
         * Writes the lateinit field that the activity reads in onCreate and Content.
         */
        fun injectAddVoucherPresenter(instance: AddVoucherActivity, addVoucherPresenter: AddVoucherPresenter) {
            instance.addVoucherPresenter = addVoucherPresenter
        }
    }
}
