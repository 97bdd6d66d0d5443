/*
 * Factory that creates a MapDirectionsLauncher, pulling a focus interactor and an Activity from
 * their providers on every get.
 */
package map

import android.app.Activity
import dagger.internal.Factory
import app.focus.FocusChangeInteractor
import javax.inject.Provider

class MapDirectionsLauncherProvider(
  private val focusChangesProvider: Provider<FocusChangeInteractor>,
  private val contextProvider: Provider<Activity>
) : Factory<map.MapDirectionsLauncher> {
  /**
   * Nothing is cached, so every call yields a new launcher bound to whatever Activity the provider
   * returns.
   */
  override fun get(): map.MapDirectionsLauncher {
    val focusChanges = focusChangesProvider.get()
    val context = contextProvider.get()
    return newInstance(focusChanges, context)
  }

  companion object {
    @JvmStatic
    fun create(
      focusChangesProvider: Provider<FocusChangeInteractor>,
      contextProvider: Provider<Activity>
    ): MapDirectionsLauncherProvider {
      return MapDirectionsLauncherProvider(focusChangesProvider, contextProvider)
    }

    /**
     * Constructs the launcher directly from resolved dependencies; get also delegates here.
     */
    fun newInstance(focusChanges: FocusChangeInteractor, context: Activity):
        map.MapDirectionsLauncher {
      return map.MapDirectionsLauncher(focusChanges, context)
    }
  }
}
