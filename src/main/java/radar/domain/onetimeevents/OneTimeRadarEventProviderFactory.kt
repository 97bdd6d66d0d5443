/*
 * A factory that assembles a OneTimeRadarEventProvider from five dependencies, each held behind a
 * Provider. create only wraps the Providers in a new factory without resolving any of them. get
 * unwraps every Provider and hands the results to createProvider, which forwards them in the same
 * order to the constructor.
 */
package radar.domain.onetimeevents

import app.focus.FocusChangeInteractor
import app.jalterel.LastFocusedJalteRel
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import radar.domain.state.RadarStore

class OneTimeRadarEventProviderFactory(
    private val oneTimeRadarEventsInteractor: Provider<OneTimeRadarEventsInteractor>,
    private val radarStore: Provider<RadarStore>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val lastFocusedLocalRadarRepository: Provider<LastFocusedJalteRel>,
    private val computation: Provider<Scheduler>
) : Factory<OneTimeRadarEventProvider> {
    /**
     * Each Provider is queried once per call, so dependencies are fetched when a provider is
     * built, not when the factory is created. Two calls can therefore receive different instances
     * if the bindings are unscoped.
     */
    override fun get(): OneTimeRadarEventProvider {
        return createProvider(
            oneTimeRadarEventsInteractor.get(),
            radarStore.get(),
            focusChangeInteractor.get(),
            lastFocusedLocalRadarRepository.get(),
            computation.get()
        )
    }

    companion object {
        /**
         * JvmStatic exposes create as a static method of the factory class for Java callers.
         */
        @JvmStatic
        fun create(
            oneTimeRadarEventsInteractor: Provider<OneTimeRadarEventsInteractor>,
            radarStore: Provider<RadarStore>,
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            lastFocusedLocalRadarRepository: Provider<LastFocusedJalteRel>,
            computation: Provider<Scheduler>
        ): OneTimeRadarEventProviderFactory {
            return OneTimeRadarEventProviderFactory(
                oneTimeRadarEventsInteractor,
                radarStore,
                focusChangeInteractor,
                lastFocusedLocalRadarRepository,
                computation
            )
        }

        /**
         * Direct construction from resolved instances. Because get also ends here, both paths
         * build the provider identically.
         */
        fun createProvider(
            oneTimeRadarEventsInteractor: OneTimeRadarEventsInteractor,
            radarStore: RadarStore,
            focusChangeInteractor: FocusChangeInteractor,
            lastFocusedLocalRadarRepository: LastFocusedJalteRel,
            computation: Scheduler
        ): OneTimeRadarEventProvider {
            return OneTimeRadarEventProvider(
                oneTimeRadarEventsInteractor,
                radarStore,
                focusChangeInteractor,
                lastFocusedLocalRadarRepository,
                computation
            )
        }
    }
}
