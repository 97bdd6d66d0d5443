/*
 * Factory for RadarStateHolder: get resolves the store provider and passes the store to
 * newRadarStateHolder, which calls the constructor.
 */
package app.radar.presentation

import dagger.internal.Factory
import javax.inject.Provider
import radar.domain.state.RadarStore

class RadarStateHolderProvider(
    private val radarStore: Provider<RadarStore>
) : Factory<RadarStateHolder> {

  companion object {

    @JvmStatic
    fun create(
        radarStore: Provider<RadarStore>): RadarStateHolderProvider {
      return RadarStateHolderProvider(radarStore)
    }

    fun newRadarStateHolder(radarStore: RadarStore): RadarStateHolder {
      return RadarStateHolder(radarStore)
    }
  }

  /**
   * Each call builds a new holder with its own state stream.
   */
  override fun get(): RadarStateHolder {
    return newRadarStateHolder(radarStore.get())
  }
}
