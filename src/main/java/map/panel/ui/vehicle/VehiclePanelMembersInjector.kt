package map.panel.ui.vehicle

import app.config.AnalyticsTracker
import app.config.WebViewBridge
import dagger.MembersInjector
import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import navigation2.Navigator2
import panel.state.PanelStateController
import pricing.offers.selection.VehicleSelector
import javax.inject.Provider as Provider3

class VehiclePanelMembersInjector(
    private val vehiclePanelPresenter: Provider3<VehiclePanelPresenter>,
    private val panelsStateRepository: Provider3<PanelStateController>,
    private val rentalButtonAnimationInteractor: Provider3<RentalButtonAnimationInteractor>,
    private val webViews: Provider3<WebViewBridge>,
    private val analytics: Provider3<AnalyticsTracker>,
    private val offerSelection: Provider3<VehicleSelector>,
    private val screenFlow: Provider3<Navigator2>,
) : MembersInjector<VehiclePanel> {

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
            vehiclePanelPresenter: Provider3<VehiclePanelPresenter>,
            panelsStateRepository: Provider3<PanelStateController>,
            rentalButtonAnimationInteractor: Provider3<RentalButtonAnimationInteractor>,
            webViews: Provider3<WebViewBridge>,
            analytics: Provider3<AnalyticsTracker>,
            offerSelection: Provider3<VehicleSelector>,
            screenFlow: Provider3<Navigator2>,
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
