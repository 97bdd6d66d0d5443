/*
 * Factory that builds a ReservationViewModel from two providers, one for ReservationActions and
 * one for ReservationTypeCountdownInteractor. get resolves both providers and delegates to
 * newInstance, which calls the view model's constructor.
 */
package rental.ble.restart

import app.reservation.di.ReservationTypeCountdownInteractor
import dagger.internal.Factory
import javax.inject.Provider
import reservation.actions.ReservationActions

class ReservationViewModelProvider(
  private val reservationInteractor: Provider<ReservationActions>,
  private val reservationTypeCountdownInteractor: Provider<ReservationTypeCountdownInteractor>,
) : Factory<ReservationViewModel> {
  /**
   * Both providers are resolved at the moment get is called, and every call returns a separate
   * view model with its own vehicle relay.
   */
  override fun get(): ReservationViewModel {
    return newInstance(
      reservationInteractor = reservationInteractor.get(),
      reservationTypeCountdownInteractor = reservationTypeCountdownInteractor.get(),
    )
  }

  companion object {
    @JvmStatic
    fun create(
      reservationInteractor: Provider<ReservationActions>,
      reservationTypeCountdownInteractor: Provider<ReservationTypeCountdownInteractor>,
    ) = ReservationViewModelProvider(reservationInteractor, reservationTypeCountdownInteractor)

    /**
     * newInstance lets code that already holds both dependencies build the view model without
     * going through the providers.
     */
    fun newInstance(
      reservationInteractor: ReservationActions,
      reservationTypeCountdownInteractor: ReservationTypeCountdownInteractor,
    ) = ReservationViewModel(reservationInteractor, reservationTypeCountdownInteractor)
  }
}
