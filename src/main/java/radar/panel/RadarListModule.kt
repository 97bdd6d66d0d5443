/*
 * Exposes a singleton RadarSource whose stream turns each state emitted by RadarStateHolder into
 * its list of server radars excluding local ones.
 */
package radar.panel

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import app.radar.presentation.RadarStateHolder
import app.radar.presentation.serverRadarsExcludingLocal
import radar.Radar
import app.radar.map.RadarSource

class RadarListModule {
    @Singleton
    fun provideRadarListSource(
        radarStateHolder: RadarStateHolder
    ): RadarSource {
        return object : RadarSource {
            /**
             * Each holder emission maps to one list, with no filtering, caching or error handling
             * added here.
             */
            override fun observe(): Observable<List<Radar>> =
                radarStateHolder.state.map { it.serverRadarsExcludingLocal }
        }
    }
}
