/*
 * Creates PanelPresenter instances for dependency injection. The factory holds one Provider per
 * constructor argument. On each get(), it pulls a current value from every provider and passes
 * them to newInstance, which calls the constructor. create() only stores the providers, so nothing
 * is resolved until get() runs. newInstance can also be called directly with values that are
 * already available.
 */
package map.panel

import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import dagger.internal.Factory
import map.MapCameraController as MapViewBoundsLogic
import panel.state.PanelStateController
import javax.inject.Provider

class PanelPresenterFactory(
    private val panelsStateRepository: Provider<PanelStateController>,
    private val mapViewBoundsLogic: Provider<MapViewBoundsLogic>,
    private val analytics: Provider<AnalyticsTracker>,
    private val mainThread: Provider<Scheduler>
) : Factory<PanelPresenter> {

    /**
     * Each call returns a new presenter; the providers decide whether the dependencies are shared.
     */
    override fun get(): PanelPresenter {
        return newInstance(
            panelsStateRepository = panelsStateRepository.get(),
            mapViewBoundsLogic = mapViewBoundsLogic.get(),
            analytics = analytics.get(),
            mainThread = mainThread.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            panelsStateRepository: Provider<PanelStateController>,
            mapViewBoundsLogic: Provider<MapViewBoundsLogic>,
            analytics: Provider<AnalyticsTracker>,
            mainThread: Provider<Scheduler>
        ): PanelPresenterFactory {
            return PanelPresenterFactory(
                panelsStateRepository = panelsStateRepository,
                mapViewBoundsLogic = mapViewBoundsLogic,
                analytics = analytics,
                mainThread = mainThread
            )
        }

        /**
         * Adds no checks; the arguments go straight to the PanelPresenter constructor by name.
         */
        fun newInstance(
            panelsStateRepository: PanelStateController,
            mapViewBoundsLogic: MapViewBoundsLogic,
            analytics: AnalyticsTracker,
            mainThread: Scheduler
        ): PanelPresenter {
            return PanelPresenter(
                panelsStateRepository = panelsStateRepository,
                mapViewBoundsLogic = mapViewBoundsLogic,
                analytics = analytics,
                mainThread = mainThread
            )
        }
    }
}
