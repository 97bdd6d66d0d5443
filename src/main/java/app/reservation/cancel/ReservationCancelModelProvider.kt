/*
 * Dagger factory for ReservationCancelModel. get() resolves the ReservationActions Provider on
 * each call and builds a new model from it.
 */
package app.reservation.cancel

import reservation.actions.ReservationActions

class ReservationCancelModelProvider(
	private val reservationInteractor: javax.inject.Provider<ReservationActions>
) : dagger.internal.Factory<ReservationCancelModel> {

	// region provider methods
	override fun get() = createInstance(reservationInteractor.get())
	// endregion

	companion object {
		// region factory methods
		@JvmStatic
		fun create(reservationInteractor: javax.inject.Provider<ReservationActions>) = ReservationCancelModelProvider(reservationInteractor)

		// Builds the model directly when a ReservationActions instance is already at hand.
		fun createInstance(reservationInteractor: ReservationActions) = ReservationCancelModel(reservationInteractor)
		// endregion
	}
}
