/*
 * Injects a RequestPinDialog by setting its presenter. injectMembers pulls a value from the
 * provider on every call and hands it to injectPresenter, which writes the lateinit field. create
 * is the static entry point that builds the injector from a presenter provider.
 */
package account.pin.ui

import dagger.MembersInjector
import javax.inject.Provider

class RequestPinDialogMembersInjector(
    private val presenter: Provider<RequestPinPresenter>
) : MembersInjector<RequestPinDialog> {

    override fun injectMembers(instance: RequestPinDialog) {
        injectPresenter(instance, presenter.get())
    }

    companion object {

        @JvmStatic
        fun create(presenter: Provider<RequestPinPresenter>): MembersInjector<RequestPinDialog> =
            RequestPinDialogMembersInjector(presenter)

        fun injectPresenter(instance: RequestPinDialog, presenter: RequestPinPresenter) {
            instance.presenter = presenter
        }
    }
}
