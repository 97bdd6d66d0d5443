/*
 * Builds MapSettingsDialog instances for dependency injection. Each get call pulls a fresh
 * Activity and MapSettingsPresenter from the two providers and hands them to newDialog, which
 * calls the constructor directly.
 */
package map.settings

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider

class MapSettingsDialogFactory(
  private val activityProvider: Provider<Activity>,
  private val mapSettingsFabPresenterProvider: Provider<MapSettingsPresenter>
) : Factory<MapSettingsDialog> {

  override fun get(): MapSettingsDialog {
    return newDialog(activityProvider.get(), mapSettingsFabPresenterProvider.get())
  }


  companion object {

    @JvmStatic
    fun create(
      activity: Provider<Activity>,
      mapSettingsFabPresenter: Provider<MapSettingsPresenter>
    ) = MapSettingsDialogFactory(activity, mapSettingsFabPresenter)


    /**
     * Usable without providers when both values are already at hand.
     */
    fun newDialog(
      activity: Activity,
      mapSettingsFabPresenter: MapSettingsPresenter
    ) = MapSettingsDialog(activity, mapSettingsFabPresenter)
  }
}
