package map.settings

import android.app.Activity
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Builds a new MapSettingsDialog on each get(), pulling a fresh activity and presenter from the
 * providers every time.
 */
class MapSettingsDialogFactory(
  private val activityProvider: Provider3<Activity>,
  private val mapSettingsFabPresenterProvider: Provider3<MapSettingsPresenter>
) : Factory2<MapSettingsDialog> {

  override fun get(): MapSettingsDialog {
    return newDialog(activityProvider.get(), mapSettingsFabPresenterProvider.get())
  }


  companion object {

    @JvmStatic
    fun create(
      activity: Provider3<Activity>,
      mapSettingsFabPresenter: Provider3<MapSettingsPresenter>
    ) = MapSettingsDialogFactory(activity, mapSettingsFabPresenter)


    /**
     * Bypasses the providers so callers holding concrete instances can build the dialog directly.
     */
    fun newDialog(
      activity: Activity,
      mapSettingsFabPresenter: MapSettingsPresenter
    ) = MapSettingsDialog(activity, mapSettingsFabPresenter)
  }
}
