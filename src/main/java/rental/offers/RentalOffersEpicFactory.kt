package rental.offers

import dagger.internal.Factory as e_2
import pricing.offers.selection.OfferSelection
import javax.inject.Provider as a_2
import rental.tordavan.preauthLogging.PreauthAuditSupervisor

/**
 * Defers getting both dependencies until get is called, so each call builds a new epic.
 */
internal class RentalOffersEpicFactory(
    private val lastFocusedVehiclePricingInteractor: a_2<OfferSelection>,
    private val auditSupervisor: a_2<PreauthAuditSupervisor>,
) : e_2<RentalOffersEpic> {
    override fun get() = createEpic(
        lastFocusedVehiclePricingInteractor = lastFocusedVehiclePricingInteractor.get(),
        auditSupervisor = auditSupervisor.get(),
    )

    companion object {
        // Static so it can be called from Java without going through the companion.
        @JvmStatic
        fun createFactory(
            lastFocusedVehiclePricingInteractor: a_2<OfferSelection>,
            auditSupervisor: a_2<PreauthAuditSupervisor>,
        ) = RentalOffersEpicFactory(lastFocusedVehiclePricingInteractor, auditSupervisor)

        fun createEpic(
            lastFocusedVehiclePricingInteractor: OfferSelection,
            auditSupervisor: PreauthAuditSupervisor,
        ) = RentalOffersEpic(lastFocusedVehiclePricingInteractor, auditSupervisor)
    }
}
