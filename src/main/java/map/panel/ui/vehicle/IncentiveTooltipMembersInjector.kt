/*
 * Fills the presenter and web-view bridge fields of an already constructed
 * VehicleIncentiveTooltip. injectMembers pulls a value from each Provider and hands it to the
 * static setters, presenter first, then the bridge. create is the static entry point that wraps
 * the two providers.
 */
package map.panel.ui.vehicle

import app.config.WebViewBridge
import dagger.MembersInjector
import javax.inject.Provider
import presenter.VehicleIncentiveTooltipPresenter

class IncentiveTooltipMembersInjector constructor(
    private val presenter: Provider<VehicleIncentiveTooltipPresenter>,
    private val simpleWebViews: Provider<WebViewBridge>,
) : MembersInjector<VehicleIncentiveTooltip> {

    /**
     * Calls get() on both providers on every injection, so whether the tooltip receives shared or
     * fresh objects is decided by the providers.
     */
    override fun injectMembers(instance: VehicleIncentiveTooltip) {
        injectPresenter(instance, presenter.get())
        injectSimpleWebViews(instance, simpleWebViews.get())
    }

    companion object {

        @JvmStatic
        fun create(
            presenter: Provider<VehicleIncentiveTooltipPresenter>,
            simpleWebViews: Provider<WebViewBridge>,
        ): MembersInjector<VehicleIncentiveTooltip> =
            IncentiveTooltipMembersInjector(presenter, simpleWebViews)

        fun injectPresenter(instance: VehicleIncentiveTooltip, presenter: VehicleIncentiveTooltipPresenter) {
            instance.presenter = presenter
        }

        fun injectSimpleWebViews(instance: VehicleIncentiveTooltip, simpleWebViews: WebViewBridge) {
            instance.simpleWebViews = simpleWebViews
        }
    }
}
