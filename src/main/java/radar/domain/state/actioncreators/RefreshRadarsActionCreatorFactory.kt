/*
 * Builds RefreshRadarsActionCreator from a RadarRepository Provider, resolving the provider and
 * constructing a new creator on each get. Each creator holds its own refresh relay, so separate
 * instances do not share refresh requests.
 */
package radar.domain.state.actioncreators

import dagger.internal.Factory
import javax.inject.Provider
import app.radar.api.RadarRepository

class RefreshRadarsActionCreatorFactory(private val radarApi: Provider<RadarRepository>) :
        Factory<RefreshRadarsActionCreator> {

    override fun get(): RefreshRadarsActionCreator {
        return newInstance(radarApi.get())
    }

    companion object {
        @JvmStatic
        fun create(radarApi: Provider<RadarRepository>): RefreshRadarsActionCreatorFactory {
            return RefreshRadarsActionCreatorFactory(radarApi)
        }

        fun newInstance(radarApi: RadarRepository): RefreshRadarsActionCreator {
            return RefreshRadarsActionCreator(radarApi)
        }
    }
}
