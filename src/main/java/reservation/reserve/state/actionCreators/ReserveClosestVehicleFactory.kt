package reservation.reserve.state.actionCreators

import reservation.actions.NearestVehicleMonitor
import pricing.offers.selection.RentalOffersCache

/**
 * Builds a ReserveGivenVehicleActionCreator from providers; both dependencies are handed on
 * wrapped, so neither is resolved while this factory runs.
 */
class ReserveClosestVehicleFactory(
  private val reserveClosestVehicleInteractor: qa.a_2<NearestVehicleMonitor>,
  private val vehiclePricingInteractor: qa.a_2<RentalOffersCache>
) : h7.e_2<ReserveGivenVehicleActionCreator> {
  override fun get(): ReserveGivenVehicleActionCreator {
    // Each get() wraps the providers anew, so every creator returned holds its own wrappers rather
    // than sharing them with earlier calls.
    val reserveClosestVehicleInteractorLazy = h7.d_2.b(reserveClosestVehicleInteractor)
    val vehiclePricingInteractorLazy = h7.d_2.b(vehiclePricingInteractor)
    return ReserveClosestVehicleFactory.createWithLazy(
      reserveClosestVehicleInteractorLazy, vehiclePricingInteractorLazy
    )
  }

  companion object Factory {
    @JvmStatic
    fun create(reserveClosestVehicleInteractor: qa.a_2<NearestVehicleMonitor>, vehiclePricingInteractor: qa.a_2<RentalOffersCache>):ReserveClosestVehicleFactory = ReserveClosestVehicleFactory(reserveClosestVehicleInteractor, vehiclePricingInteractor)
    fun createWithLazy(reserveClosestVehicleInteractor: g7.a_2<NearestVehicleMonitor>, vehiclePricingInteractor: g7.a_2<RentalOffersCache>):ReserveGivenVehicleActionCreator = ReserveGivenVehicleActionCreator(reserveClosestVehicleInteractor, vehiclePricingInteractor)
  }
}
