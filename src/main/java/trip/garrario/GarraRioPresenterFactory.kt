/*
 * Builds GarraRioPresenter instances for dependency injection. get() pulls the interactor and
 * main-thread Scheduler from their providers and hands them to newInstance, which calls the
 * constructor directly.
 */
package trip.garrario

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class GarraRioPresenterFactory(
    private val garraRioInteractor: Provider<GarraRioInteractor>,
    private val mainThread: Provider<Scheduler>
) : Factory<GarraRioPresenter> {

    /**
     * Each call resolves both providers afresh and constructs a new presenter; nothing is cached
     * here.
     */
    override fun get(): GarraRioPresenter = newInstance(
        garraRioInteractor.get(),
        mainThread.get()
    )

    companion object {

        @JvmStatic
        fun create(
            garraRioInteractor: Provider<GarraRioInteractor>,
            mainThread: Provider<Scheduler>
        ): GarraRioPresenterFactory {
            return GarraRioPresenterFactory(garraRioInteractor, mainThread)
        }

        fun newInstance(
            garraRioInteractor: GarraRioInteractor,
            mainThread: Scheduler
        ): GarraRioPresenter {
            return GarraRioPresenter(garraRioInteractor, mainThread)
        }
    }
}
