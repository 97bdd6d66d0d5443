package webview

import android.app.Activity
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class CustomTabLauncherProvider(
  private val activity: Provider3<Activity>
) : Factory2<CustomTabLauncher> {
  /**
   * Each get builds a new launcher around the activity the provider currently returns.
   */
  override fun get(): CustomTabLauncher = createCustomTabLauncher(activity.get())

  companion object {
    @JvmStatic
    fun createCustomTabLauncherProvider(activity: Provider3<Activity>): CustomTabLauncherProvider =
      CustomTabLauncherProvider(activity)

    // Kept separate so callers holding an activity can skip the provider.
    fun createCustomTabLauncher(activity: Activity): CustomTabLauncher = CustomTabLauncher(activity)
  }
}
