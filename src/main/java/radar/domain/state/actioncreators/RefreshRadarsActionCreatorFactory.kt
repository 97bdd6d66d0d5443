package radar.domain.state.actioncreators

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import app.radar.api.RadarRepository

/**
 * Each get() builds a new creator, so each instance has its own refresh flag.
 */
class RefreshRadarsActionCreatorFactory(private val radarApi: a_2<RadarRepository>) :
        e_2<RefreshRadarsActionCreator> {

    override fun get(): RefreshRadarsActionCreator {
        // The repository is fetched from the provider on every get() call.
        return newInstance(radarApi.get())
    }

    companion object {
        @JvmStatic
        fun create(radarApi: a_2<RadarRepository>): RefreshRadarsActionCreatorFactory {
            return RefreshRadarsActionCreatorFactory(radarApi)
        }

        /**
         * Builds the creator directly from a ready repository, without going through a provider.
         */
        fun newInstance(radarApi: RadarRepository): RefreshRadarsActionCreator {
            return RefreshRadarsActionCreator(radarApi)
        }
    }
}
