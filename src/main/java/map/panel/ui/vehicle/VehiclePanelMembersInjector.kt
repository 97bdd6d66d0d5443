/*
 * Sets the dependency fields of a VehiclePanel after it has been built. The class keeps one
 * Provider per dependency, and injectMembers takes a value from each and passes it to the matching
 * helper in the companion object, which assigns the field. create builds the injector from the
 * same seven providers, and each helper can also be called alone to set a single field. Every
 * injectMembers call invokes get() on each provider, so whether the panel receives a fresh or a
 * shared object depends on how that provider is bound.
 */
package map.panel.ui.vehicle

import app.config.AnalyticsTracker
import app.config.WebViewBridge
import dagger.MembersInjector
import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import navigation2.Navigator2
import panel.state.PanelStateController
import pricing.offers.selection.VehicleSelector
import javax.inject.Provider

class VehiclePanelMembersInjector(
    private val vehiclePanelPresenter: Provider<VehiclePanelPresenter>,
    private val panelsStateRepository: Provider<PanelStateController>,
    private val rentalButtonAnimationInteractor: Provider<RentalButtonAnimationInteractor>,
    private val webViews: Provider<WebViewBridge>,
    private val analytics: Provider<AnalyticsTracker>,
    private val offerSelection: Provider<VehicleSelector>,
    private val screenFlow: Provider<Navigator2>,
) : MembersInjector<VehiclePanel> {

    /**
     * Fields are set in a fixed order, from presenter to screen flow. If a provider throws, the
     * sequence stops and the later fields are left as they were.
     */
    override fun injectMembers(instance: VehiclePanel) {
        injectVehiclePanelPresenter(instance, vehiclePanelPresenter.get())
        injectPanelsStateRepository(instance, panelsStateRepository.get())
        injectRentalButtonAnimationInteractor(instance, rentalButtonAnimationInteractor.get())
        injectWebViews(instance, webViews.get())
        injectAnalytics(instance, analytics.get())
        injectOfferSelection(instance, offerSelection.get())
        injectScreenFlow(instance, screenFlow.get())
    }

    companion object {
        @JvmStatic
        fun create(
            vehiclePanelPresenter: Provider<VehiclePanelPresenter>,
            panelsStateRepository: Provider<PanelStateController>,
            rentalButtonAnimationInteractor: Provider<RentalButtonAnimationInteractor>,
            webViews: Provider<WebViewBridge>,
            analytics: Provider<AnalyticsTracker>,
            offerSelection: Provider<VehicleSelector>,
            screenFlow: Provider<Navigator2>,
        ): MembersInjector<VehiclePanel> {
            return VehiclePanelMembersInjector(
                vehiclePanelPresenter,
                panelsStateRepository,
                rentalButtonAnimationInteractor,
                webViews,
                analytics,
                offerSelection,
                screenFlow
            )
        }

        /**
         * Each helper assigns one field directly with no check, so it replaces whatever value the
         * panel held before.
         */
        fun injectVehiclePanelPresenter(instance: VehiclePanel, vehiclePanelPresenter: VehiclePanelPresenter) {
            instance.vehiclePanelPresenter = vehiclePanelPresenter
        }

        fun injectPanelsStateRepository(instance: VehiclePanel, panelsStateRepository: PanelStateController) {
            instance.panelsStateRepository = panelsStateRepository
        }

        fun injectRentalButtonAnimationInteractor(instance: VehiclePanel, rentalButtonAnimationInteractor: RentalButtonAnimationInteractor) {
            instance.rentalButtonAnimationInteractor = rentalButtonAnimationInteractor
        }

        fun injectWebViews(instance: VehiclePanel, webViews: WebViewBridge) {
            instance.webViews = webViews
        }

        fun injectAnalytics(instance: VehiclePanel, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectOfferSelection(instance: VehiclePanel, offerSelection: VehicleSelector) {
            instance.offerSelection = offerSelection
        }

        fun injectScreenFlow(instance: VehiclePanel, screenFlow: Navigator2) {
            instance.screenFlow = screenFlow
        }
    }
}
