/*
 * Dagger factory for TripDetailsPresenter: it keeps providers and, on each get(), resolves the
 * interactor and scheduler and builds a presenter through newPresenter.
 */
package trips.details.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import interactor.TripDetailsInteractor
import javax.inject.Provider

class TripDetailsPresenterFactory(
    private val tripDetailsInteractor: Provider<TripDetailsInteractor>,
    private val mainThread: Provider<Scheduler>,
) : Factory<TripDetailsPresenter> {

    override fun get(): TripDetailsPresenter = newPresenter(
        tripDetailsInteractor.get(),
        mainThread.get(),
    )

    companion object {
        // JvmStatic lets generated Java code call create without going through the companion
        // instance.
        @JvmStatic
        fun create(
            tripDetailsInteractor: Provider<TripDetailsInteractor>,
            mainThread: Provider<Scheduler>,
        ) = TripDetailsPresenterFactory(
            tripDetailsInteractor,
            mainThread,
        )

        // Builds from dependencies that are already resolved, so callers holding instances can
        // skip the providers.
        fun newPresenter(
            tripDetailsInteractor: TripDetailsInteractor,
            mainThread: Scheduler,
        ) = TripDetailsPresenter(
            tripDetailsInteractor,
            mainThread,
        )
    }
}
