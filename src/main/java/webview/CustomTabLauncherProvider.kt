/*
 * Dagger factory producing a new CustomTabLauncher on each get(), bound to whichever Activity the
 * provider returns at that call; the static helpers build the factory or the launcher directly.
 */
package webview

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider

class CustomTabLauncherProvider(
  private val activity: Provider<Activity>
) : Factory<CustomTabLauncher> {
  override fun get(): CustomTabLauncher = createCustomTabLauncher(activity.get())

  companion object {
    @JvmStatic
    fun createCustomTabLauncherProvider(activity: Provider<Activity>): CustomTabLauncherProvider =
      CustomTabLauncherProvider(activity)

    fun createCustomTabLauncher(activity: Activity): CustomTabLauncher = CustomTabLauncher(activity)
  }
}
