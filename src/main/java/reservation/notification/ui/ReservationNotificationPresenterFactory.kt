/*
 * Builds presenters for injection: get resolves the manager provider and passes the result to
 * createPresenter, which calls the constructor.
 */
package reservation.notification.ui

import dagger.internal.Factory
import reservation.notification.warning.ReservationNotificationManager
import javax.inject.Provider

class ReservationNotificationPresenterFactory(
    private val reservationNotificationInteractor: Provider<ReservationNotificationManager>): Factory<ReservationNotificationPresenter> {

    /**
     * A new presenter is built on every call; the manager instance it receives depends on how its
     * provider is scoped.
     */
    override fun get(): ReservationNotificationPresenter {
        val reservationNotificationInteractor = this.reservationNotificationInteractor.get()

        return createPresenter(reservationNotificationInteractor)
    }

    companion object {

        @JvmStatic
        fun create(reservationNotificationInteractor: Provider<ReservationNotificationManager>): ReservationNotificationPresenterFactory =
            ReservationNotificationPresenterFactory(reservationNotificationInteractor)

        /**
         * Builds a presenter straight from a resolved manager, skipping the provider.
         */
        fun createPresenter(reservationNotificationInteractor: ReservationNotificationManager): ReservationNotificationPresenter =
            ReservationNotificationPresenter(reservationNotificationInteractor)
    }
}
