/*
 * Shows the legacy-OS dialog at most once, on the first start below SDK 23, and keeps that state
 * in shared preferences. The update deep link routes to the update screen or the legacy screen by
 * the same SDK check.
 */
package activity.update

import android_base.BaseActivity
import android_base.ActivityLifecycle as LifecycleHook
import android_base.MainActivityDialogs
import app.info.display.AndroidSystem
import deeplink.DeeplinkHandler
import scopes.Injectable
import storage.SharedPreferenceWrapper

@Injectable
class LegacyOsPresenter(
  private val sharedPreferenceWrapper: SharedPreferenceWrapper,
  private val androidSystem: AndroidSystem,
  private val dialogs: MainActivityDialogs
) : LifecycleHook, DeeplinkHandler {

  /**
   * SDK 22 counts as legacy and 23 as modern.
   */
  private fun hasModernOs() = androidSystem.sdkVersion() >= 23

  override fun onStart(context: BaseActivity) {
    if (!sharedPreferenceWrapper.getBoolean("LEGACY_OS_DIALOG_SHOWN", false) && !hasModernOs()) {
      dialogs.showLegacyOsDialog()
      // Written after the dialog is shown, so later starts skip it.
      sharedPreferenceWrapper.putBoolean("LEGACY_OS_DIALOG_SHOWN", true)
    }
  }

  override fun DeeplinkHandler.Registrar.onCreate() {
    register("ACTION_UPDATE_NECESSARY") {
      val intent = if (hasModernOs()) {
        UpdateNecessaryActivity.createIntent(context)
      } else {
        LegacyOsActivity.createIntent(context)
      }
      context.startActivity(intent)
      // finishAffinity closes this activity and those below it in the task that share its
      // affinity.
      context.finishAffinity()
    }
  }
}
