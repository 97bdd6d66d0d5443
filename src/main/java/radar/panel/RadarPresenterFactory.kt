/*
 * Implements Dagger's Factory for RadarPresenter by holding providers for the interactor and
 * scheduler. The providers are resolved only inside get, which passes their values to
 * createPresenter. The static create wraps the providers in a new factory, and createPresenter
 * builds the presenter directly from concrete dependencies.
 */
package radar.panel

import app.radar.presentation.RadarActions
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class RadarPresenterFactory(
    private val radarInteractorProvider: Provider<RadarActions>,
    private val mainThreadProvider: Provider<Scheduler>
) : Factory<RadarPresenter> {
    /**
     * Each call constructs a new RadarPresenter from whatever the providers return at that moment.
     */
    override fun get(): RadarPresenter {
        return RadarPresenterFactory.createPresenter(
            radarInteractor = radarInteractorProvider.get(),
            mainThread = mainThreadProvider.get()
        )
    }

    companion object RadarPresenterFactoryCompanion {
        @JvmStatic
        fun create(
            radarInteractorProvider: Provider<RadarActions>,
            mainThreadProvider: Provider<Scheduler>
        ): RadarPresenterFactory {
            return RadarPresenterFactory(
                radarInteractorProvider = radarInteractorProvider,
                mainThreadProvider = mainThreadProvider
            )
        }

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
