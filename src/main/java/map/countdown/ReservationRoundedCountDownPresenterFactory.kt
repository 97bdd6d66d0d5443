/*
 * Dagger factory for ReservationRoundedCountDownPresenter: get pulls a ReservationTypeViewModel
 * and a Scheduler from their providers and builds a new presenter through newInstance on every
 * call.
 */
package map.countdown

import app.lordetix.ReservationTypeViewModel
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class ReservationRoundedCountDownPresenterFactory(private val reservationRoundedCountDownInteractor: Provider<ReservationTypeViewModel>,
                                                  private val mainThread: Provider<Scheduler>) : Factory<ReservationRoundedCountDownPresenter> {
    override fun get() = newInstance(reservationRoundedCountDownInteractor.get(), mainThread.get())

    companion object {
        // JvmStatic lets Java callers invoke create as a static method on the class.
        @JvmStatic
        fun create(reservationRoundedCountDownInteractor: Provider<ReservationTypeViewModel>,
                   mainThread: Provider<Scheduler>) = ReservationRoundedCountDownPresenterFactory(reservationRoundedCountDownInteractor, mainThread)

        // Builds the presenter straight from values already resolved, bypassing the providers.
        fun newInstance(reservationRoundedCountDownInteractor: ReservationTypeViewModel, mainThread: Scheduler) = ReservationRoundedCountDownPresenter(reservationRoundedCountDownInteractor, mainThread)
    }
}
