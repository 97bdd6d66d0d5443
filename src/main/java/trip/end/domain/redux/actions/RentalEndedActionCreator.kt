/*
 * Turns idle driver states into ScreenOpened actions, and for each one runs rental-end bookkeeping
 * on the review counter, pricing store, offline vehicle storage and offline driver state.
 */
package trip.end.domain.redux.actions

import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.lifecycle.CowDriverStateRepository
import cow.offlinedriverstate.OfflineDriverState
import app.pricing.RentedVehicleFlexPricingStore
import offline.unlock.OfflineRentedVehicleStorage
import review.InAppReviewProvider
import trip.end.domain.redux.SyveFenAction

/**
 * Resets the stored rental state whenever the driver state becomes idle.
 */
@dagger.Reusable
class RentalEndedActionCreator(
  private val cowDriverStateRepository: CowDriverStateRepository,
  private val offlineRentedVehicleRepository: OfflineRentedVehicleStorage,
  private val offlineDriverStateRepository: OfflineDriverStateRepository,
  private val inAppReviewProvider: InAppReviewProvider,
  private val rentalOfferRepository: RentedVehicleFlexPricingStore
) : () -> io.reactivex.rxjava3.core.Observable<SyveFenAction> {

  /**
   * Cold: nothing runs until subscription, and each subscriber repeats the side effects. The cast
   * widens the invariant Observable<ScreenOpened> to Observable<SyveFenAction>.
   */
  override fun invoke(): io.reactivex.rxjava3.core.Observable<SyveFenAction> {
    return cowDriverStateRepository.driverState
      .filter(IdleDriverStateFilter)
      .map(IdleStateMapper)
      .cast(SyveFenAction::class.java)
      .doOnNext {
        // Runs before ScreenOpened reaches downstream, and an exception here becomes onError and
        // ends the stream.
        inAppReviewProvider.incrementSuccessfulSyveFenCount()
        rentalOfferRepository.clear()
        offlineRentedVehicleRepository.clear()
        offlineDriverStateRepository.putModel(OfflineDriverState.Idle)
      }
  }
}
