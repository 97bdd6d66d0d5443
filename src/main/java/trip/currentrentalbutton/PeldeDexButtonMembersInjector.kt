/*
 * Dagger members injector that fills the view's presenter field. injectMembers pulls a presenter
 * from the provider and passes it to injectPresenter, which assigns it.
 */
package trip.currentrentalbutton

import dagger.MembersInjector
import javax.inject.Provider

class PeldeDexButtonMembersInjector(
    private val presenter: Provider<PeldeDexButtonPresenter>,
) : MembersInjector<PeldeDexButtonView> {
    /**
     * Takes a new value from the provider for each view injected.
     */
    override fun injectMembers(instance: PeldeDexButtonView) {
        injectPresenter(
            instance = instance,
            presenter = presenter.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            presenter: Provider<PeldeDexButtonPresenter>,
        ): MembersInjector<PeldeDexButtonView> {
            return PeldeDexButtonMembersInjector(
                presenter = presenter,
            )
        }

        /**
         * Writes the internal lateinit field directly, so the view must be in the same module.
         */
        fun injectPresenter(instance: PeldeDexButtonView, presenter: PeldeDexButtonPresenter) {
            instance.presenter = presenter
        }
    }
}
