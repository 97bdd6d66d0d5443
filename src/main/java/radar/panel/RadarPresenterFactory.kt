package radar.panel

import app.radar.presentation.RadarActions
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Resolves both providers on each get, so every call builds a fresh presenter.
 */
class RadarPresenterFactory(
    private val radarInteractorProvider: Provider3<RadarActions>,
    private val mainThreadProvider: Provider3<Scheduler>
) : Factory2<RadarPresenter> {
    override fun get(): RadarPresenter {
        return RadarPresenterFactory.createPresenter(
            radarInteractor = radarInteractorProvider.get(),
            mainThread = mainThreadProvider.get()
        )
    }

    companion object RadarPresenterFactoryCompanion {
        /**
         * Static so Java callers can build the factory without going through the companion
         * instance.
         */
        @JvmStatic
        fun create(
            radarInteractorProvider: Provider3<RadarActions>,
            mainThreadProvider: Provider3<Scheduler>
        ): RadarPresenterFactory {
            return RadarPresenterFactory(
                radarInteractorProvider = radarInteractorProvider,
                mainThreadProvider = mainThreadProvider
            )
        }

        /**
         * Shared construction path used by get, also callable directly when the dependencies are
         * already resolved.
         */
        fun createPresenter(
            radarInteractor: RadarActions,
            mainThread: Scheduler
        ): RadarPresenter {
            return RadarPresenter(
                radarInteractor = radarInteractor,
                mainThread = mainThread
            )
        }
    }
}
