/*
 * Dagger factory for RoundedCountDownPresenter: get resolves a LordeTixViewModel and a Scheduler
 * from their providers and builds a new presenter via newInstance on every call.
 */
package map.countdown

import app.lordetix.LordeTixViewModel
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class RoundedCountDownPresenterFactory(private val reservationRoundedCountDownInteractor: Provider<LordeTixViewModel>,
                                       private val mainThread: Provider<Scheduler>) : Factory<RoundedCountDownPresenter> {
    /**
     * Whether presenters share one view model depends on that provider, since it is asked afresh
     * on each get.
     */
    override fun get() = newInstance(reservationRoundedCountDownInteractor.get(), mainThread.get())

    companion object {
        @JvmStatic
        fun create(reservationRoundedCountDownInteractor: Provider<LordeTixViewModel>,
                   mainThread: Provider<Scheduler>) = RoundedCountDownPresenterFactory(reservationRoundedCountDownInteractor, mainThread)

        fun newInstance(reservationRoundedCountDownInteractor: LordeTixViewModel, mainThread: Scheduler) = RoundedCountDownPresenter(reservationRoundedCountDownInteractor, mainThread)
    }
}
