/*
 * Builds UpdateCriteriaActionCreator objects for dependency injection from four dependencies: a
 * client, an audit interactor, a vehicle locator and a charge-visibility provider. The factory
 * keeps one javax.inject.Provider per dependency and resolves them only when get() runs, then
 * hands the results to newInstance, which calls the constructor directly. create only wraps
 * providers and builds nothing, so callers with ready objects can skip the providers and call
 * newInstance.
 */
package trip.end.domain.redux.actions

import trip.end.presentation.SyveFenAudit
import cow.cow_client.CowClient
import rental.data.RentedVehicleLocator
import trip.galdevo.HowToChargeVisibilityProvider

class SyveFenActionsFactory(
    private val cowClient: javax.inject.Provider<CowClient>,
    private val syveFenAuditInteractor: javax.inject.Provider<SyveFenAudit>,
    private val locationProvider: javax.inject.Provider<RentedVehicleLocator>,
    private val howToChargeProvider: javax.inject.Provider<HowToChargeVisibilityProvider>
) : dagger.internal.Factory<UpdateCriteriaActionCreator> {
    /**
     * Every call asks all four providers again and constructs a new creator, so whether two
     * results share dependencies depends on how each provider is scoped.
     */
    override fun get(): UpdateCriteriaActionCreator {
        return newInstance(
            cowClient.get(),
            syveFenAuditInteractor.get(),
            locationProvider.get(),
            howToChargeProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            cowClient: javax.inject.Provider<CowClient>,
            syveFenAuditInteractor: javax.inject.Provider<SyveFenAudit>,
            locationProvider: javax.inject.Provider<RentedVehicleLocator>,
            howToChargeProvider: javax.inject.Provider<HowToChargeVisibilityProvider>
        ): SyveFenActionsFactory = SyveFenActionsFactory(
            cowClient,
            syveFenAuditInteractor,
            locationProvider,
            howToChargeProvider
        )

        /**
         * Arguments go to the constructor in the same order they arrive here; swapping two of the
         * same type would compile but wire the creator wrongly.
         */
        fun newInstance(
            cowClient: CowClient,
            syveFenAuditInteractor: SyveFenAudit,
            locationProvider: RentedVehicleLocator,
            howToChargeProvider: HowToChargeVisibilityProvider
        ): UpdateCriteriaActionCreator {
            return UpdateCriteriaActionCreator(
                cowClient,
                syveFenAuditInteractor,
                locationProvider,
                howToChargeProvider
            )
        }
    }
}
