/*
 * A factory for OneTimeRadarEventView, which combines the presenter, a RadarEpic, a
 * LastFocusedJalteRel and the hosting BaseActivity. The Providers are stored as given and resolved
 * only in get. get forwards the four instances to createInstance, which passes them in order to
 * the view constructor.
 */
package radar.domain.onetimeevents

import android_base.BaseActivity
import app.jalterel.LastFocusedJalteRel
import dagger.internal.Factory
import javax.inject.Provider
import radar.domain.state.RadarEpic

class OneTimeRadarEventsFactory(
    private val oneTimeRadarEventPresenter: Provider<OneTimeRadarEventPresenter>,
    private val radarDispatcher: Provider<RadarEpic>,
    private val lastFocusedLocalRadarRepository: Provider<LastFocusedJalteRel>,
    private val context: Provider<BaseActivity>
) : Factory<OneTimeRadarEventView> {

    /**
     * Every call unwraps the four Providers again and builds a new view. Whether the presenter or
     * activity is shared between views depends on how those Providers are bound.
     */
    override fun get(): OneTimeRadarEventView = createInstance(
        oneTimeRadarEventPresenter.get(),
        radarDispatcher.get(),
        lastFocusedLocalRadarRepository.get(),
        context.get()
    )

    companion object {
        @JvmStatic
        fun create(
            oneTimeRadarEventPresenter: Provider<OneTimeRadarEventPresenter>,
            radarDispatcher: Provider<RadarEpic>,
            lastFocusedLocalRadarRepository: Provider<LastFocusedJalteRel>,
            context: Provider<BaseActivity>
        ): OneTimeRadarEventsFactory {
            return OneTimeRadarEventsFactory(
                oneTimeRadarEventPresenter,
                radarDispatcher,
                lastFocusedLocalRadarRepository,
                context
            )
        }

        // Builds the view from resolved instances; the activity becomes the view's context
        // argument.
        fun createInstance(
            oneTimeRadarEventPresenter: OneTimeRadarEventPresenter,
            radarDispatcher: RadarEpic,
            lastFocusedLocalRadarRepository: LastFocusedJalteRel,
            context: BaseActivity
        ): OneTimeRadarEventView {
            return OneTimeRadarEventView(
                oneTimeRadarEventPresenter,
                radarDispatcher,
                lastFocusedLocalRadarRepository,
                context
            )
        }
    }
}
