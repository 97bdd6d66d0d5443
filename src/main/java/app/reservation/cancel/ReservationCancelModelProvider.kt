package app.reservation.cancel

import reservation.actions.ReservationActions

class ReservationCancelModelProvider(
	private val reservationInteractor: qa.a_2<ReservationActions>
) : h7.e_2<ReservationCancelModel> {

	// region provider methods
	override fun get() = createInstance(reservationInteractor.get())
	// endregion

	companion object {
		// region factory methods
		@JvmStatic
		fun create(reservationInteractor: qa.a_2<ReservationActions>) = ReservationCancelModelProvider(reservationInteractor)

		// Direct construction for callers that already hold the interactor.
		fun createInstance(reservationInteractor: ReservationActions) = ReservationCancelModel(reservationInteractor)
		// endregion
	}
}
