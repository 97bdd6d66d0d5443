/*
 * Builds RadarActions for dependency injection: get resolves each of the four providers at call
 * time and hands the results to newRadarActions, which calls the constructor.
 */
package app.radar.presentation

import dagger.internal.Factory
import javax.inject.Provider
import radar.domain.state.actioncreators.DeleteFromServerActionCreator
import radar.domain.state.actioncreators.RefreshRadarsActionCreator
import radar.domain.state.actioncreators.SaveToServerActionCreator
import radar.domain.state.actioncreators.UpdateRadarActionCreator

class RadarActionsProvider(
    private val saveToServerActionCreator: Provider<SaveToServerActionCreator>,
    private val deleteFromServerActionCreator: Provider<DeleteFromServerActionCreator>,
    private val updateRadarActionCreator: Provider<UpdateRadarActionCreator>,
    private val refreshServerRadarsActionCreator: Provider<RefreshRadarsActionCreator>
) : Factory<RadarActions> {

  companion object {

    /**
     * JvmStatic lets Java callers call create on the class itself rather than through Companion.
     */
    @JvmStatic
    fun create(
        saveToServerActionCreator: Provider<SaveToServerActionCreator>,
        deleteFromServerActionCreator: Provider<DeleteFromServerActionCreator>,
        updateRadarActionCreator: Provider<UpdateRadarActionCreator>,
        refreshServerRadarsActionCreator: Provider<RefreshRadarsActionCreator>
    ): RadarActionsProvider {
      // Only stores the providers; nothing is resolved until get is called.
      return RadarActionsProvider(saveToServerActionCreator, deleteFromServerActionCreator,
          updateRadarActionCreator, refreshServerRadarsActionCreator)
    }

    fun newRadarActions(saveToServerActionCreator: SaveToServerActionCreator,
        deleteFromServerActionCreator: DeleteFromServerActionCreator,
        updateRadarActionCreator: UpdateRadarActionCreator,
        refreshServerRadarsActionCreator: RefreshRadarsActionCreator): RadarActions {
      // Takes ready dependencies instead of providers, so callers that already hold them can build
      // an instance directly.
      return RadarActions(saveToServerActionCreator, deleteFromServerActionCreator,
          updateRadarActionCreator, refreshServerRadarsActionCreator)
    }

  }

  /**
   * Each call builds a new RadarActions and calls get on all four providers again, so the relay is
   * not shared between instances built here.
   */
  override fun get(): RadarActions {
    return newRadarActions(saveToServerActionCreator.get(),
        deleteFromServerActionCreator.get(), updateRadarActionCreator.get(),
        refreshServerRadarsActionCreator.get())
  }
}
