/*
 * Creates RadarPanelPresenter instances for Dagger. create stores the two providers, and each
 * get() resolves the view model and the scheduler from them and passes both to newInstance. Every
 * call therefore builds a fresh presenter rather than reusing a cached one.
 */
package radar.panel

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class RadarPanelPresenterFactory(
    private val radarPanelInteractor: Provider<RadarPanelViewModel>,
    private val mainThread: Provider<Scheduler>
) : Factory<RadarPanelPresenter> {

    override fun get(): RadarPanelPresenter {
        return newInstance(
            radarPanelInteractor.get(),
            mainThread.get()
        )
    }


    companion object {
        @JvmStatic
        fun create(
            radarPanelInteractor: Provider<RadarPanelViewModel>,
            mainThread: Provider<Scheduler>
        ): RadarPanelPresenterFactory {
            return RadarPanelPresenterFactory(
                radarPanelInteractor,
                mainThread
            )
        }

        /**
         * Builds the presenter directly from values that are already resolved, without touching
         * either provider.
         */
        fun newInstance(
            radarPanelInteractor: RadarPanelViewModel,
            mainThread: Scheduler
        ): RadarPanelPresenter {
            return RadarPanelPresenter(
                radarPanelInteractor,
                mainThread
            )
        }
    }
}
