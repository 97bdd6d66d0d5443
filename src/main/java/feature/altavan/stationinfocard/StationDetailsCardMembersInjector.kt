/*
 * Dagger members injector for the card view: each injectMembers call takes a presenter from the
 * provider and assigns it to the view's lateinit presenter through injectPresenter, which can also
 * be called directly with a ready presenter.
 */
package feature.altavan.stationinfocard

import dagger.MembersInjector
import javax.inject.Provider

class StationDetailsCardMembersInjector(
    private val presenter: Provider<StationDetailsCardPresenter>
) : MembersInjector<StationDetailsCardComponentView> {

    override fun injectMembers(instance: StationDetailsCardComponentView) {
        injectPresenter(instance, presenter.get())
    }

    companion object {
        @JvmStatic
        fun create(
            presenter: Provider<StationDetailsCardPresenter>
        ): MembersInjector<StationDetailsCardComponentView> = StationDetailsCardMembersInjector(
            presenter
        )

        fun injectPresenter(instance: StationDetailsCardComponentView, presenter: StationDetailsCardPresenter) {
            instance.presenter = presenter
        }
    }
}
