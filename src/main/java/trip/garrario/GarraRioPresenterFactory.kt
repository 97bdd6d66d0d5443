package trip.garrario

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class GarraRioPresenterFactory(
    private val garraRioInteractor: Provider3<GarraRioInteractor>,
    private val mainThread: Provider3<Scheduler>
) : Factory2<GarraRioPresenter> {

    /**
     * Each call pulls fresh values from both providers, so whether the presenter shares an
     * interactor or scheduler depends only on how those providers are scoped.
     */
    override fun get(): GarraRioPresenter = newInstance(
        garraRioInteractor.get(),
        mainThread.get()
    )

    companion object {

        @JvmStatic
        fun create(
            garraRioInteractor: Provider3<GarraRioInteractor>,
            mainThread: Provider3<Scheduler>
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
