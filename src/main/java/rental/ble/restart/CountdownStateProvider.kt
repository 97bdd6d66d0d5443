package rental.ble.restart

import app.reservation.di.ReservationTypeCountdownInteractor
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Each get() asks the provider for an interactor and wraps it in a new ReservationTypeCountdown.
 */
class CountdownStateProvider(
  private val reservationTypeCountdownInteractor: Provider3<ReservationTypeCountdownInteractor>,
) : Factory2<ReservationTypeCountdown> {
  override fun get() =
    newState(
      reservationTypeCountdownInteractor.get(),
    )

  companion object {
    // Static entry point that only wraps the given provider; nothing is resolved until get().
    @JvmStatic
    fun create(
      reservationTypeCountdownInteractor: Provider3<ReservationTypeCountdownInteractor>,
    ) = CountdownStateProvider(
      reservationTypeCountdownInteractor,
    )

    fun newState(reservationTypeCountdownInteractor: ReservationTypeCountdownInteractor) =
      ReservationTypeCountdown(reservationTypeCountdownInteractor)
  }
}
