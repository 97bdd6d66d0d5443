/*
 * Builds RentalOffersEpic instances in the Dagger factory style. It holds providers for the offer
 * selection and the audit supervisor, and each get() resolves both and constructs a new epic.
 * createFactory wraps the providers, while createEpic builds directly from resolved instances.
 */
package rental.offers

import dagger.internal.Factory
import pricing.offers.selection.OfferSelection
import javax.inject.Provider
import rental.tordavan.preauthLogging.PreauthAuditSupervisor

internal class RentalOffersEpicFactory(
    private val lastFocusedVehiclePricingInteractor: Provider<OfferSelection>,
    private val auditSupervisor: Provider<PreauthAuditSupervisor>,
) : Factory<RentalOffersEpic> {
    /**
     * The providers are resolved on each call, not when the factory is created.
     */
    override fun get() = createEpic(
        lastFocusedVehiclePricingInteractor = lastFocusedVehiclePricingInteractor.get(),
        auditSupervisor = auditSupervisor.get(),
    )

    companion object {
        @JvmStatic
        fun createFactory(
            lastFocusedVehiclePricingInteractor: Provider<OfferSelection>,
            auditSupervisor: Provider<PreauthAuditSupervisor>,
        ) = RentalOffersEpicFactory(lastFocusedVehiclePricingInteractor, auditSupervisor)

        fun createEpic(
            lastFocusedVehiclePricingInteractor: OfferSelection,
            auditSupervisor: PreauthAuditSupervisor,
        ) = RentalOffersEpic(lastFocusedVehiclePricingInteractor, auditSupervisor)
    }
}
