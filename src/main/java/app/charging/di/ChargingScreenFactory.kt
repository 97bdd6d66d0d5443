/*
 * Supplies ChargingStationInteractor instances through Dagger's Factory interface. The companion's
 * create only wraps six providers in a new factory without resolving any of them. get() then takes
 * one value from each provider and passes them to newInstance. newInstance calls the interactor
 * constructor with values that are already resolved, so it can also be used where no Provider is
 * available.
 */
package app.charging.di

import chargingstation.ChargingStationObserver
import app.config.AnalyticsTracker
import app.config.HelpInfoProvider
import charginginteractor.ChargingStationInteractor
import dagger.internal.Factory
import navigation2.Navigator2 as Navigator
import javax.inject.Provider
import chargingstation2.SelectedChargingStationStorage
import charging.station.NearbyChargingStationsController

/**
 * Builds ChargingStationInteractor from six providers; each provider is resolved only when get()
 * runs, not at construction.
 */
class ChargingScreenFactory(
    private val chargingStationsProvider: Provider<NearbyChargingStationsController>,
    private val selectedOrPreSelectedChargingStationProvider: Provider<ChargingStationObserver>,
    private val howToChargeVisibilityProvider: Provider<HelpInfoProvider>,
    private val selectedChargingStationRepository: Provider<SelectedChargingStationStorage>,
    private val screenFlow: Provider<Navigator>,
    private val analytics: Provider<AnalyticsTracker>,
) : Factory<ChargingStationInteractor> {

    /**
     * create and newInstance need no factory instance, so callers can build either the factory or
     * a single interactor directly.
     */
    companion object {
        @JvmStatic
        fun create(
            chargingStationsProvider: Provider<NearbyChargingStationsController>,
            selectedOrPreSelectedChargingStationProvider: Provider<ChargingStationObserver>,
            howToChargeVisibilityProvider: Provider<HelpInfoProvider>,
            selectedChargingStationRepository: Provider<SelectedChargingStationStorage>,
            screenFlow: Provider<Navigator>,
            analytics: Provider<AnalyticsTracker>,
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
     * Every call resolves each provider again and builds a new interactor, so whether dependencies
     * are shared depends on how each Provider is scoped. The providers are read in parameter
     * order, and an exception from one stops the later ones and the construction.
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
