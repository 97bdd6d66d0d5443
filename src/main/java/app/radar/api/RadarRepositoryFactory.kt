/*
 * Dagger factory for RadarRepository. Each get() pulls the current RadarApi and PushTokenSource
 * from their providers and constructs a new repository through newInstance. The factory itself
 * keeps no instance between calls.
 */
package app.radar.api

import app.config.PushTokenSource
import dagger.internal.Factory
import javax.inject.Provider

class RadarRepositoryFactory(
    private val radarApi: Provider<RadarApi>,
    private val pushTokenProvider: Provider<PushTokenSource>
) : Factory<RadarRepository> {

    override fun get(): RadarRepository {
        return newInstance(radarApi.get(), pushTokenProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(radarApi: Provider<RadarApi>,
                   pushTokenProvider: Provider<PushTokenSource>
        ): RadarRepositoryFactory {
            return RadarRepositoryFactory(radarApi, pushTokenProvider)
        }

        fun newInstance(radarApi: RadarApi,
                        pushTokenProvider: PushTokenSource
        ): RadarRepository {
            return RadarRepository(radarApi, pushTokenProvider)
        }
    }
}
