package app.charging.di

import chargingstation.ChargingStationObserver
import app.config.AnalyticsTracker
import app.config.HelpInfoProvider
import charginginteractor.ChargingStationInteractor
import dagger.internal.Factory as DependencyFactory
import navigation2.Navigator2 as Navigator
import javax.inject.Provider as DependencyProvider
import chargingstation2.SelectedChargingStationStorage
import charging.station.NearbyChargingStationsController

/**
 * Builds ChargingStationInteractor from six providers; each provider is resolved only when get()
 * runs, not at construction.
 */
class ChargingScreenFactory(
    private val chargingStationsProvider: DependencyProvider<NearbyChargingStationsController>,
    private val selectedOrPreSelectedChargingStationProvider: DependencyProvider<ChargingStationObserver>,
    private val howToChargeVisibilityProvider: DependencyProvider<HelpInfoProvider>,
    private val selectedChargingStationRepository: DependencyProvider<SelectedChargingStationStorage>,
    private val screenFlow: DependencyProvider<Navigator>,
    private val analytics: DependencyProvider<AnalyticsTracker>,
) : DependencyFactory<ChargingStationInteractor> {

    companion object {
        /**
         * Static entry point for callers that need a factory; it stores the providers without
         * resolving any of them.
         */
        @JvmStatic
        fun create(
            chargingStationsProvider: DependencyProvider<NearbyChargingStationsController>,
            selectedOrPreSelectedChargingStationProvider: DependencyProvider<ChargingStationObserver>,
            howToChargeVisibilityProvider: DependencyProvider<HelpInfoProvider>,
            selectedChargingStationRepository: DependencyProvider<SelectedChargingStationStorage>,
            screenFlow: DependencyProvider<Navigator>,
            analytics: DependencyProvider<AnalyticsTracker>,
        ): ChargingScreenFactory = ChargingScreenFactory(
            chargingStationsProvider,
            selectedOrPreSelectedChargingStationProvider,
            howToChargeVisibilityProvider,
            selectedChargingStationRepository,
            screenFlow,
            analytics,
        )

        /**
         * Arguments are passed by position, so their order must match the
         * ChargingStationInteractor constructor. The parameter names do not describe their types,
         * so check the types when reordering.
         */
        fun newInstance(
            chargingStationsProvider: NearbyChargingStationsController,
            selectedOrPreSelectedChargingStationProvider: ChargingStationObserver,
            howToChargeVisibilityProvider: HelpInfoProvider,
            selectedChargingStationRepository: SelectedChargingStationStorage,
            screenFlow: Navigator,
            analytics: AnalyticsTracker,
        ): ChargingStationInteractor = ChargingStationInteractor(
            chargingStationsProvider,
            selectedOrPreSelectedChargingStationProvider,
            howToChargeVisibilityProvider,
            selectedChargingStationRepository,
            screenFlow,
            analytics,
        )
    }

    /**
     * Calls every provider's get() on each call and returns a new presenter each time. Whether the
     * dependencies themselves are shared depends on the providers.
     */
    override fun get(): ChargingStationInteractor {
        return newInstance(
            chargingStationsProvider.get(),
            selectedOrPreSelectedChargingStationProvider.get(),
            howToChargeVisibilityProvider.get(),
            selectedChargingStationRepository.get(),
            screenFlow.get(),
            analytics.get(),
        )
    }
}
