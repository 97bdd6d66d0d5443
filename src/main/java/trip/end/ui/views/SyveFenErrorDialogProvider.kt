package trip.end.ui.views

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Factory producing a fresh SyveFenErrorDialog per get, bound to the activity the provider
 * returns at that moment.
 */
class SyveFenErrorDialogProvider(
  private val activity: Provider<Activity>
) : Factory<SyveFenErrorDialog> {
  override fun get(): SyveFenErrorDialog {
    return createDialog(activity.get())
  }

  companion object {
    @JvmStatic
    fun create(activity: Provider<Activity>): SyveFenErrorDialogProvider =
        SyveFenErrorDialogProvider(activity)

    fun createDialog(activity: Activity): SyveFenErrorDialog {
      return SyveFenErrorDialog(activity)
    }
  }
}
