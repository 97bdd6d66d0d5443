package trip.end.domain.redux.actions

import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.lifecycle.CowDriverStateRepository
import app.pricing.RentedVehicleFlexPricingStore
import offline.unlock.OfflineRentedVehicleStorage
import review.InAppReviewProvider

/**
 * Holds one provider per dependency and builds a new RentalEndedActionCreator on every get().
 */
class IdleStateResetSupplierProvider(private val cowDriverStateRepositoryProvider: qa.a_2<CowDriverStateRepository>, private val offlineRentedVehicleRepositoryProvider: qa.a_2<OfflineRentedVehicleStorage>, private val offlineDriverStateRepositoryProvider: qa.a_2<OfflineDriverStateRepository>, private val inAppReviewProviderProvider: qa.a_2<InAppReviewProvider>, private val rentalOfferRepositoryProvider: qa.a_2<RentedVehicleFlexPricingStore>) : h7.e_2<RentalEndedActionCreator> {

  /**
   * All five providers are resolved on each call, in field order, before construction.
   */
  override fun get(): RentalEndedActionCreator {
    val cowDriverStateRepository = cowDriverStateRepositoryProvider.get()
    val offlineRentedVehicleRepository = offlineRentedVehicleRepositoryProvider.get()
    val offlineDriverStateRepository = offlineDriverStateRepositoryProvider.get()
    val inAppReviewProvider = inAppReviewProviderProvider.get()
    val rentalOfferRepository = rentalOfferRepositoryProvider.get()
    // Argument order must match the RentalEndedActionCreator constructor: rented-vehicle storage
    // second, the pricing store last.
    return create(cowDriverStateRepository, offlineRentedVehicleRepository, offlineDriverStateRepository, inAppReviewProvider, rentalOfferRepository)
  }

  companion object {

    /**
     * Returns the provider itself; nothing is resolved until get() is called.
     */
    @JvmStatic
    fun create(
      cowDriverStateRepositoryProvider: qa.a_2<CowDriverStateRepository>,
      offlineRentedVehicleRepositoryProvider: qa.a_2<OfflineRentedVehicleStorage>,
      offlineDriverStateRepositoryProvider: qa.a_2<OfflineDriverStateRepository>,
      inAppReviewProviderProvider: qa.a_2<InAppReviewProvider>,
      rentalOfferRepositoryProvider: qa.a_2<RentedVehicleFlexPricingStore>
    ): IdleStateResetSupplierProvider {
      return IdleStateResetSupplierProvider(cowDriverStateRepositoryProvider, offlineRentedVehicleRepositoryProvider, offlineDriverStateRepositoryProvider, inAppReviewProviderProvider, rentalOfferRepositoryProvider)
    }

    /**
     * Builds the creator straight from already-resolved instances, bypassing the providers.
     */
    fun create(
      cowDriverStateRepository: CowDriverStateRepository,
      offlineRentedVehicleRepository: OfflineRentedVehicleStorage,
      offlineDriverStateRepository: OfflineDriverStateRepository,
      inAppReviewProvider: InAppReviewProvider,
      rentalOfferRepository: RentedVehicleFlexPricingStore
    ): RentalEndedActionCreator {
      return RentalEndedActionCreator(cowDriverStateRepository, offlineRentedVehicleRepository, offlineDriverStateRepository, inAppReviewProvider, rentalOfferRepository)
    }
  }
}
