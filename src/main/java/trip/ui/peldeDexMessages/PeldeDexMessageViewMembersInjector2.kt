package trip.ui.peldeDexMessages

import dagger.MembersInjector
import javax.inject.Provider as Provider3
import app.vehicle.PreconditionsInteractor

class PeldeDexMessageViewMembersInjector(
    private val presenter: Provider3<PeldeDexMessagePresenter>,
    private val missingRentalPreconditionInteractor: Provider3<PreconditionsInteractor>,
) : MembersInjector<PeldeDexMessageView> {

    override fun injectMembers(instance: PeldeDexMessageView) {
        injectPresenter(instance, presenter.get())
        injectMissingRentalPreconditionInteractor(instance, missingRentalPreconditionInteractor.get())
    }

    companion object {
        @JvmStatic
        fun create(
            presenter: Provider3<PeldeDexMessagePresenter>,
            missingRentalPreconditionInteractor: Provider3<PreconditionsInteractor>,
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
