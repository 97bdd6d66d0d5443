/*
 * Sets the presenter and the precondition interactor on a PeldeDexMessageView, taking one value
 * from each Provider every time injectMembers runs rather than when the injector is built. The
 * constructor only stores the two providers, and create builds an injector from them. The two
 * companion setters assign the view's fields directly, so they can also be called without an
 * injector instance.
 */
package trip.ui.peldeDexMessages

import dagger.MembersInjector
import javax.inject.Provider
import app.vehicle.PreconditionsInteractor

class PeldeDexMessageViewMembersInjector(
    private val presenter: Provider<PeldeDexMessagePresenter>,
    private val missingRentalPreconditionInteractor: Provider<PreconditionsInteractor>,
) : MembersInjector<PeldeDexMessageView> {

    /**
     * The presenter is assigned before the interactor, and each Provider.get is called once per
     * injected view.
     */
    override fun injectMembers(instance: PeldeDexMessageView) {
        injectPresenter(instance, presenter.get())
        injectMissingRentalPreconditionInteractor(instance, missingRentalPreconditionInteractor.get())
    }

    companion object {
        @JvmStatic
        fun create(
            presenter: Provider<PeldeDexMessagePresenter>,
            missingRentalPreconditionInteractor: Provider<PreconditionsInteractor>,
        ): MembersInjector<PeldeDexMessageView> {
            return PeldeDexMessageViewMembersInjector(presenter, missingRentalPreconditionInteractor)
        }

        fun injectMissingRentalPreconditionInteractor(
            instance: PeldeDexMessageView,
            missingRentalPreconditionInteractor: PreconditionsInteractor,
        ) {
            instance.missingRentalPreconditionInteractor = missingRentalPreconditionInteractor
        }

        fun injectPresenter(instance: PeldeDexMessageView, presenter: PeldeDexMessagePresenter) {
            instance.presenter = presenter
        }
    }
}
