/*
 * Dagger factory for CancellationPresenter. get resolves both providers on every call and builds a
 * new presenter each time. create wraps the providers in a factory, and newInstance builds a
 * presenter from values that are already resolved.
 */
package reservation.cancel

import app.reservation.cancel.ReservationCancelModel
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class CancellationPresenterProvider(
        private val viewModel: Provider<ReservationCancelModel>,
        private val mainScheduler: Provider<Scheduler>
) : Factory<CancellationPresenter> {
    override fun get(): CancellationPresenter = newInstance(viewModel.get(), mainScheduler.get())

    companion object {
        @JvmStatic
        fun create(
                viewModel: Provider<ReservationCancelModel>,
                mainScheduler: Provider<Scheduler>
        ): CancellationPresenterProvider = CancellationPresenterProvider(viewModel, mainScheduler)

        fun newInstance(
                viewModel: ReservationCancelModel,
                mainScheduler: Scheduler
        ): CancellationPresenter = CancellationPresenter(viewModel, mainScheduler)
    }
}
