/*
 * Supplies a ReserveGivenVehicleActionCreator whose two dependencies, the nearest-vehicle monitor
 * and the rental offers cache, are handed over as lazies. Each get() wraps both providers anew, so
 * every creator it returns gets its own memoizing wrappers. Nothing is resolved until that creator
 * first calls get() on a lazy.
 */
package reservation.reserve.state.actionCreators

import reservation.actions.NearestVehicleMonitor
import pricing.offers.selection.RentalOffersCache

class ReserveClosestVehicleFactory(
  private val reserveClosestVehicleInteractor: javax.inject.Provider<NearestVehicleMonitor>,
  private val vehiclePricingInteractor: javax.inject.Provider<RentalOffersCache>
) : dagger.internal.Factory<ReserveGivenVehicleActionCreator> {
  override fun get(): ReserveGivenVehicleActionCreator {
    val reserveClosestVehicleInteractorLazy = dagger.internal.DoubleCheck.lazy(reserveClosestVehicleInteractor)
    val vehiclePricingInteractorLazy = dagger.internal.DoubleCheck.lazy(vehiclePricingInteractor)
    return ReserveClosestVehicleFactory.createWithLazy(
      reserveClosestVehicleInteractorLazy, vehiclePricingInteractorLazy
    )
  }

  companion object Factory {
    @JvmStatic
    fun create(reserveClosestVehicleInteractor: javax.inject.Provider<NearestVehicleMonitor>, vehiclePricingInteractor: javax.inject.Provider<RentalOffersCache>):ReserveClosestVehicleFactory = ReserveClosestVehicleFactory(reserveClosestVehicleInteractor, vehiclePricingInteractor)
    /**
     * Entry point for callers that already hold lazies; get() also routes through it, so the
     * constructor call lives only here.
     */
    fun createWithLazy(reserveClosestVehicleInteractor: dagger.Lazy<NearestVehicleMonitor>, vehiclePricingInteractor: dagger.Lazy<RentalOffersCache>):ReserveGivenVehicleActionCreator = ReserveGivenVehicleActionCreator(reserveClosestVehicleInteractor, vehiclePricingInteractor)
  }
}
