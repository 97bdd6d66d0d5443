/*
 * Reads the global always-finish-activities setting and maps it to three states. Any nonzero value
 * gives ON, zero gives OFF, and a missing setting gives UNKNOWN.
 */
package diagnostics

import android.content.ContentResolver
import android.provider.Settings

/** Provide information about the state of "do not keep Activities" developer option. */
class DoNotKeepActivitiesEnabledProvider(private val contentResolver: ContentResolver) {

  fun getState(): DoNotKeepActivitiesState {
    return try {
      // getInt without a default throws SettingNotFoundException when the setting is absent; a
      // stored 1 gives ON.
      if (Settings.Global.getInt(contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES) != 0) {
        DoNotKeepActivitiesState.ON
      } else {
        DoNotKeepActivitiesState.OFF
      }
    } catch (e: Settings.SettingNotFoundException) {
      DoNotKeepActivitiesState.UNKNOWN
    }
  }

  enum class DoNotKeepActivitiesState {
    UNKNOWN,
    ON,
    OFF,
  }
}
