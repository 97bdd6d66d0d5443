package rental.ble.restart

import app.reservation.di.ReservationTypeCountdownInteractor
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import reservation.actions.ReservationActions

class ReservationViewModelProvider(
  private val reservationInteractor: Provider3<ReservationActions>,
  private val reservationTypeCountdownInteractor: Provider3<ReservationTypeCountdownInteractor>,
) : Factory2<ReservationViewModel> {
  /**
   * Both providers are resolved on every call, so each get() builds a new view model.
   */
  override fun get(): ReservationViewModel {
    return newInstance(
      reservationInteractor = reservationInteractor.get(),
      reservationTypeCountdownInteractor = reservationTypeCountdownInteractor.get(),
    )
  }

  companion object {
    /**
     * Static entry point that stores the providers without resolving them.
     */
    @JvmStatic
    fun create(
      reservationInteractor: Provider3<ReservationActions>,
      reservationTypeCountdownInteractor: Provider3<ReservationTypeCountdownInteractor>,
    ) = ReservationViewModelProvider(reservationInteractor, reservationTypeCountdownInteractor)

    /**
     * Builds the view model directly from already resolved dependencies, skipping the providers.
     */
    fun newInstance(
      reservationInteractor: ReservationActions,
      reservationTypeCountdownInteractor: ReservationTypeCountdownInteractor,
    ) = ReservationViewModel(reservationInteractor, reservationTypeCountdownInteractor)
  }
}
