/*
 * Dagger factory that assembles a RentalEndedActionCreator from five injected dependencies. It
 * holds one javax.inject.Provider per dependency and resolves them only when get() is called, so
 * nothing is looked up at construction time. The static create that takes providers builds the
 * factory itself, while the overload that takes resolved instances builds the action creator, and
 * get() bridges the two.
 */
package trip.end.domain.redux.actions

import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.lifecycle.CowDriverStateRepository
import app.pricing.RentedVehicleFlexPricingStore
import offline.unlock.OfflineRentedVehicleStorage
import review.InAppReviewProvider

/**
 * Each provider field maps one-to-one, in the same order, to a RentalEndedActionCreator
 * constructor parameter, and the rentalOfferRepositoryProvider slot carries the flex pricing
 * store.
 */
class IdleStateResetSupplierProvider(private val cowDriverStateRepositoryProvider: javax.inject.Provider<CowDriverStateRepository>, private val offlineRentedVehicleRepositoryProvider: javax.inject.Provider<OfflineRentedVehicleStorage>, private val offlineDriverStateRepositoryProvider: javax.inject.Provider<OfflineDriverStateRepository>, private val inAppReviewProviderProvider: javax.inject.Provider<InAppReviewProvider>, private val rentalOfferRepositoryProvider: javax.inject.Provider<RentedVehicleFlexPricingStore>) : dagger.internal.Factory<RentalEndedActionCreator> {

  /**
   * Calls every provider once per invocation and constructs a fresh creator, so whatever each
   * provider returns at that moment is what the new creator keeps.
   */
  override fun get(): RentalEndedActionCreator {
    val cowDriverStateRepository = cowDriverStateRepositoryProvider.get()
    val offlineRentedVehicleRepository = offlineRentedVehicleRepositoryProvider.get()
    val offlineDriverStateRepository = offlineDriverStateRepositoryProvider.get()
    val inAppReviewProvider = inAppReviewProviderProvider.get()
    val rentalOfferRepository = rentalOfferRepositoryProvider.get()
    return create(cowDriverStateRepository, offlineRentedVehicleRepository, offlineDriverStateRepository, inAppReviewProvider, rentalOfferRepository)
  }

  companion object {

    @JvmStatic
    fun create(
      cowDriverStateRepositoryProvider: javax.inject.Provider<CowDriverStateRepository>,
      offlineRentedVehicleRepositoryProvider: javax.inject.Provider<OfflineRentedVehicleStorage>,
      offlineDriverStateRepositoryProvider: javax.inject.Provider<OfflineDriverStateRepository>,
      inAppReviewProviderProvider: javax.inject.Provider<InAppReviewProvider>,
      rentalOfferRepositoryProvider: javax.inject.Provider<RentedVehicleFlexPricingStore>
    ): IdleStateResetSupplierProvider {
      return IdleStateResetSupplierProvider(cowDriverStateRepositoryProvider, offlineRentedVehicleRepositoryProvider, offlineDriverStateRepositoryProvider, inAppReviewProviderProvider, rentalOfferRepositoryProvider)
    }

    /**
     * Arguments are passed positionally, so their order must stay in step with the
     * RentalEndedActionCreator constructor.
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
