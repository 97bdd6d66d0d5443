/*
 * A Dagger factory that assembles a GaldeVoInteractor from eight dependencies. create only stores
 * the providers, and nothing is resolved until get. get pulls one value from each provider and
 * hands them to newInstance, which calls the interactor constructor by position. The import
 * aliases matter when reading the signatures: FuelingInfoProvider is StatusObservable,
 * NetworkConnection is EnabledStateSource and Navigator is Navigator2.
 */
package trip.galdevo

import android.app.Activity
import app.config.LoyaltySource
import app.config.EnabledStateSource as NetworkConnection
import dagger.internal.Factory
import navigation2.Navigator2 as Navigator
import javax.inject.Provider
import app.vehicle.OfflineRentedVehicleRepository
import app.station.api.StatusObservable as FuelingInfoProvider

class GaldeVoInteractorFactory(
    private val fuelingInfoProvider: Provider<FuelingInfoProvider>,
    private val rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
    private val faqStateProvider: Provider<LoyaltySource>,
    private val reportDamagesStateProvider: Provider<GaldeVoStateProvider>,
    private val howToChargeVisibilityProvider: Provider<HowToChargeVisibilityProvider>,
    private val networkConnection: Provider<NetworkConnection>,
    private val screenFlow: Provider<Navigator>,
    private val activity: Provider<Activity>
) : Factory<GaldeVoInteractor> {

    /**
     * Each call resolves all eight providers in declaration order and builds a new interactor.
     * This class caches nothing, so whether dependencies are shared depends on how the providers
     * are scoped.
     */
    override fun get(): GaldeVoInteractor {
        return newInstance(
            fuelingInfoProvider.get(),
            rentedVehicleRepository.get(),
            faqStateProvider.get(),
            reportDamagesStateProvider.get(),
            howToChargeVisibilityProvider.get(),
            networkConnection.get(),
            screenFlow.get(),
            activity.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            fuelingInfoProvider: Provider<FuelingInfoProvider>,
            rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
            faqStateProvider: Provider<LoyaltySource>,
            reportDamagesStateProvider: Provider<GaldeVoStateProvider>,
            howToChargeVisibilityProvider: Provider<HowToChargeVisibilityProvider>,
            networkConnection: Provider<NetworkConnection>,
            screenFlow: Provider<Navigator>,
            activity: Provider<Activity>
        ): GaldeVoInteractorFactory {
            // The providers are kept unresolved, so building the factory does not create any
            // dependency yet. The argument order must match this class's constructor.
            return GaldeVoInteractorFactory(
                fuelingInfoProvider,
                rentedVehicleRepository,
                faqStateProvider,
                reportDamagesStateProvider,
                howToChargeVisibilityProvider,
                networkConnection,
                screenFlow,
                activity
            )
        }

        /**
         * The parameter order here must stay the same as in the GaldeVoInteractor constructor,
         * because arguments are passed by position and two of the types are easy to swap
         * unnoticed.
         */
        fun newInstance(
            fuelingInfoProvider: FuelingInfoProvider,
            rentedVehicleRepository: OfflineRentedVehicleRepository,
            faqStateProvider: LoyaltySource,
            reportDamagesStateProvider: GaldeVoStateProvider,
            howToChargeVisibilityProvider: HowToChargeVisibilityProvider,
            networkConnection: NetworkConnection,
            screenFlow: Navigator,
            activity: Activity
        ): GaldeVoInteractor {
            // Values are forwarded unchanged, with no null checks or defaults, so Kotlin's
            // non-null parameter types are the only guard here.
            return GaldeVoInteractor(
                fuelingInfoProvider,
                rentedVehicleRepository,
                faqStateProvider,
                reportDamagesStateProvider,
                howToChargeVisibilityProvider,
                networkConnection,
                screenFlow,
                activity
            )
        }
    }
}
