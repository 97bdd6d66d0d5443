package feature.altavan.stationinfocard

import dagger.MembersInjector as b_2
import javax.inject.Provider as a_2

/**
 * Fills the presenter field of the view; each injection gets a presenter from the provider.
 */
class StationDetailsCardMembersInjector(
    private val presenter: a_2<StationDetailsCardPresenter>
) : b_2<StationDetailsCardComponentView> {

    override fun injectMembers(instance: StationDetailsCardComponentView) {
        injectPresenter(instance, presenter.get())
    }

    companion object {
        @JvmStatic
        fun create(
            presenter: a_2<StationDetailsCardPresenter>
        ): b_2<StationDetailsCardComponentView> = StationDetailsCardMembersInjector(
            presenter
        )

        /**
         * Assigns the lateinit presenter, which the view reads in onStart, onStop and
         * setStationId.
         */
        fun injectPresenter(instance: StationDetailsCardComponentView, presenter: StationDetailsCardPresenter) {
            instance.presenter = presenter
        }
    }
}
