/*
 * Dagger members injector that fills CountdownFloatingButton's two lateinit fields from providers.
 */
package map.countdown

import app.focus.FocusChangeInteractor
import dagger.MembersInjector
import javax.inject.Provider

class CountdownFloatingButtonMembersInjector(
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val presenter: Provider<ReservationRoundedCountDownPresenter>,
): MembersInjector<CountdownFloatingButton> {

    override fun injectMembers(instance: CountdownFloatingButton) {
        // Each provider's get is called when injection happens, once per injectMembers call, with
        // the focus interactor first.
        injectFocusChangeInteractor(instance, focusChangeInteractor.get())
        injectPresenter(instance, presenter.get())
    }

    companion object {

        @JvmStatic
        fun create(
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            presenter: Provider<ReservationRoundedCountDownPresenter>,
        ): MembersInjector<CountdownFloatingButton> = CountdownFloatingButtonMembersInjector(focusChangeInteractor, presenter)

        /**
         * These setters are public, so each field can also be set on its own.
         */
        fun injectFocusChangeInteractor(instance: CountdownFloatingButton, focusChangeInteractor: FocusChangeInteractor) {
            instance.focusChangeInteractor = focusChangeInteractor
        }

        fun injectPresenter(instance: CountdownFloatingButton, presenter: ReservationRoundedCountDownPresenter) {
            instance.presenter = presenter
        }
    }
}
