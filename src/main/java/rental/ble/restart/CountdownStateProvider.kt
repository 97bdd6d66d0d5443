/*
 * Factory that builds a ReservationTypeCountdown from the interactor returned by its provider. get
 * resolves the provider on every call and passes the result to newState, so each get constructs a
 * new ReservationTypeCountdown. create and newState let callers build the factory or the object
 * without an instance.
 */
package rental.ble.restart

import app.reservation.di.ReservationTypeCountdownInteractor
import dagger.internal.Factory
import javax.inject.Provider

class CountdownStateProvider(
  private val reservationTypeCountdownInteractor: Provider<ReservationTypeCountdownInteractor>,
) : Factory<ReservationTypeCountdown> {
  override fun get() =
    newState(
      reservationTypeCountdownInteractor.get(),
    )

  companion object {
    @JvmStatic
    fun create(
      reservationTypeCountdownInteractor: Provider<ReservationTypeCountdownInteractor>,
    ) = CountdownStateProvider(
      reservationTypeCountdownInteractor,
    )

    fun newState(reservationTypeCountdownInteractor: ReservationTypeCountdownInteractor) =
      ReservationTypeCountdown(reservationTypeCountdownInteractor)
  }
}
