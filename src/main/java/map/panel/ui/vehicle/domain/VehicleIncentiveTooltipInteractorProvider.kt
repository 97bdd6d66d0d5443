/*
 * Dagger factory for VehicleIncentiveTooltipInteractor that holds six Providers: settings,
 * reenergize thresholds, last focused vehicle, HowToProvider, dismissed-tips repository and driver
 * state. get() resolves all six on each call and forwards them by name through newInstance to the
 * constructor, so nothing is fetched until an interactor is requested. create() builds the factory
 * from the Providers, while newInstance accepts ready instances and skips the Providers entirely.
 */
package map.panel.ui.vehicle.domain

import vehicle2.LastFocusedVehicleRepository
import app.config.HowToProvider
import app.config.ReenergizeThresholdsProvider
import app.config.VehicleSettingsSource
import cow.lifecycle.CowDriverStateRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Field names do not always match their types: reenergizingIncentiveThresholdProvider holds a
 * Provider<ReenergizeThresholdsProvider>, chargingInfoUrlProvider holds a Provider<HowToProvider>,
 * and userAccountManagerProvider supplies a VehicleSettingsSource. The
 * IncentiveTipsDismissedRepository Provider can be an IncentiveTipsDismissedRepositoryProvider,
 * since a Dagger Factory is a Provider.
 */
class VehicleIncentiveTooltipInteractorProvider(
    private val userAccountManagerProvider: Provider<VehicleSettingsSource>,
    private val reenergizingIncentiveThresholdProvider: Provider<ReenergizeThresholdsProvider>,
    private val lastFocusedVehicleRepositoryProvider: Provider<LastFocusedVehicleRepository>,
    private val chargingInfoUrlProvider: Provider<HowToProvider>,
    private val incentiveTipsDismissedRepositoryProvider: Provider<IncentiveTipsDismissedRepository>,
    private val cowDriverStateRepositoryProvider: Provider<CowDriverStateRepository>
) : Factory<VehicleIncentiveTooltipInteractor> {
    override fun get(): VehicleIncentiveTooltipInteractor {
        // The two fields without a Provider suffix are still Providers; calling get() on them
        // yields the plain dependency, which is passed under the same name as a newInstance
        // argument.
        return newInstance(
            userAccountManager = userAccountManagerProvider.get(),
            reenergizingIncentiveThresholdProvider = reenergizingIncentiveThresholdProvider.get(),
            lastFocusedVehicleRepository = lastFocusedVehicleRepositoryProvider.get(),
            chargingInfoUrlProvider = chargingInfoUrlProvider.get(),
            incentiveTipsDismissedRepository = incentiveTipsDismissedRepositoryProvider.get(),
            cowDriverStateRepository = cowDriverStateRepositoryProvider.get(),
        )
    }

    companion object {
        /**
         * Constructs a new interactor on each call; every argument is passed by name, so this
         * parameter list does not depend on the constructor's order.
         */
        fun newInstance(
            userAccountManager: VehicleSettingsSource,
            reenergizingIncentiveThresholdProvider: ReenergizeThresholdsProvider,
            lastFocusedVehicleRepository: LastFocusedVehicleRepository,
            chargingInfoUrlProvider: HowToProvider,
            incentiveTipsDismissedRepository: IncentiveTipsDismissedRepository,
            cowDriverStateRepository: CowDriverStateRepository,
        ): VehicleIncentiveTooltipInteractor = VehicleIncentiveTooltipInteractor(
            userAccountManager = userAccountManager,
            reenergizingIncentiveThresholdProvider = reenergizingIncentiveThresholdProvider,
            lastFocusedVehicleRepository = lastFocusedVehicleRepository,
            chargingInfoUrlProvider = chargingInfoUrlProvider,
            incentiveTipsDismissedRepository = incentiveTipsDismissedRepository,
            cowDriverStateRepository = cowDriverStateRepository,
        )

        /**
         * Only wraps the six Providers and resolves none of them here, so a failing dependency
         * surfaces at the first get(), not when the factory is created.
         */
        @JvmStatic
        fun create(
            userAccountManagerProvider: Provider<VehicleSettingsSource>,
            reenergizingIncentiveThresholdProvider: Provider<ReenergizeThresholdsProvider>,
            lastFocusedVehicleRepositoryProvider: Provider<LastFocusedVehicleRepository>,
            chargingInfoUrlProvider: Provider<HowToProvider>,
            incentiveTipsDismissedRepositoryProvider: Provider<IncentiveTipsDismissedRepository>,
            cowDriverStateRepositoryProvider: Provider<CowDriverStateRepository>
        ): VehicleIncentiveTooltipInteractorProvider =
            VehicleIncentiveTooltipInteractorProvider(
                userAccountManagerProvider = userAccountManagerProvider,
                reenergizingIncentiveThresholdProvider = reenergizingIncentiveThresholdProvider,
                lastFocusedVehicleRepositoryProvider = lastFocusedVehicleRepositoryProvider,
                chargingInfoUrlProvider = chargingInfoUrlProvider,
                incentiveTipsDismissedRepositoryProvider = incentiveTipsDismissedRepositoryProvider,
                cowDriverStateRepositoryProvider = cowDriverStateRepositoryProvider,
            )
    }
}
