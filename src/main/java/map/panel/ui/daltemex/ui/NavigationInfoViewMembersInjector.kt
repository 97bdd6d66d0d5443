/*
 * Fills two fields of a NavigationInfoView. injectMembers resolves an EntryPointListener and a
 * FocusChangeInteractor from their providers and assigns each through its own static setter. The
 * create method returns the injector typed as MembersInjector.
 */
package map.panel.ui.daltemex.ui

import app.entrypoint.EntryPointListener
import app.focus.FocusChangeInteractor
import dagger.MembersInjector
import javax.inject.Provider

class NavigationInfoViewMembersInjector(
    private val rentalActionsInteractor: Provider<EntryPointListener>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>
) :
    MembersInjector<NavigationInfoView> {

    /**
     * Both providers are read on every call, so each injected view gets whatever the providers
     * return at that moment.
     */
    override fun injectMembers(instance: NavigationInfoView) {
        injectRentalActionsInteractor(instance, rentalActionsInteractor.get())
        injectFocusChangeInteractor(instance, focusChangeInteractor.get())
    }

    companion object {
        @JvmStatic
        fun create(
            rentalActionsInteractor: Provider<EntryPointListener>,
            focusChangeInteractor: Provider<FocusChangeInteractor>
        ): MembersInjector<NavigationInfoView> = NavigationInfoViewMembersInjector(
            rentalActionsInteractor,
            focusChangeInteractor
        )

        fun injectRentalActionsInteractor(
            instance: NavigationInfoView,
            rentalActionsInteractor: EntryPointListener
        ) {
            // The EntryPointListener is stored in a field named rentalActionsInteractor, so the
            // field's name does not match its type.
            instance.rentalActionsInteractor = rentalActionsInteractor
        }

        fun injectFocusChangeInteractor(instance: NavigationInfoView, focusChangeInteractor: FocusChangeInteractor) {
            instance.focusChangeInteractor = focusChangeInteractor
        }
    }
}
