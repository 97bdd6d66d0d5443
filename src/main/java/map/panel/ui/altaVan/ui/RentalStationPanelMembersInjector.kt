/*
 * Fills the five injected properties of a RentalStationPanel: analytics, panel state, presenter,
 * navigation and station-based booking launch. Each dependency comes from its own Provider,
 * resolved once per injectMembers call. Whether two panels get the same object therefore depends
 * on how each provider is bound. The static inject functions assign one property each, so other
 * generated code can set a single field without going through the providers.
 */
package map.panel.ui.altaVan.ui

import app.config.AnalyticsTracker
import dagger.MembersInjector
import navigation2.Navigator2
import panel.state.PanelStateController
import javax.inject.Provider
import roles.stationbased.LaunchStationBasedBooking

class RentalStationPanelMembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val panelsStateRepository: Provider<PanelStateController>,
    private val rentalStationPresenter: Provider<RentalStationPanelPresenter>,
    private val screenFlow: Provider<Navigator2>,
    private val stationBasedBooking: Provider<LaunchStationBasedBooking>,
) : MembersInjector<RentalStationPanel> {

    /**
     * Properties are set in a fixed order, and the panel should be injected before it touches any
     * of them. If a provider's get throws, the properties before it are already set and the ones
     * after it stay unassigned.
     */
    override fun injectMembers(instance: RentalStationPanel) {
        injectAnalytics(instance, analytics.get())
        injectPanelsStateRepository(instance, panelsStateRepository.get())
        injectRentalStationPresenter(instance, rentalStationPresenter.get())
        injectScreenFlow(instance, screenFlow.get())
        injectStationBasedBooking(instance, stationBasedBooking.get())
    }

    companion object {

        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            panelsStateRepository: Provider<PanelStateController>,
            rentalStationPresenter: Provider<RentalStationPanelPresenter>,
            screenFlow: Provider<Navigator2>,
            stationBasedBooking: Provider<LaunchStationBasedBooking>,
        ): MembersInjector<RentalStationPanel> = RentalStationPanelMembersInjector(
            analytics,
            panelsStateRepository,
            rentalStationPresenter,
            screenFlow,
            stationBasedBooking,
        )

        /**
         * Plain assignment that overwrites any earlier value. The same holds for the four setters
         * below.
         */
        fun injectAnalytics(
            instance: RentalStationPanel,
            analytics: AnalyticsTracker,
        ) {
            instance.analytics = analytics
        }

        fun injectPanelsStateRepository(
            instance: RentalStationPanel,
            panelsStateRepository: PanelStateController,
        ) {
            instance.panelsStateRepository = panelsStateRepository
        }

        fun injectRentalStationPresenter(
            instance: RentalStationPanel,
            rentalStationPresenter: RentalStationPanelPresenter,
        ) {
            instance.rentalStationPresenter = rentalStationPresenter
        }

        fun injectScreenFlow(
            instance: RentalStationPanel,
            screenFlow: Navigator2,
        ) {
            instance.screenFlow = screenFlow
        }

        fun injectStationBasedBooking(
            instance: RentalStationPanel,
            stationBasedBooking: LaunchStationBasedBooking,
        ) {
            instance.stationBasedBooking = stationBasedBooking
        }
    }
}
