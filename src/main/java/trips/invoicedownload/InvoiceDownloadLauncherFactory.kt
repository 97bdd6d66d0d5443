/*
 * Creates InvoiceDownloadLauncher objects for dependency injection: create only stores the
 * activity provider, and get resolves the activity and hands it to newInstance, which calls the
 * constructor.
 */
package trips.invoicedownload

import androidx.activity.ComponentActivity
import dagger.internal.Factory
import javax.inject.Provider

class InvoiceDownloadLauncherFactory(
  private val activity: Provider<ComponentActivity>
) : Factory<InvoiceDownloadLauncher> {
  override fun get(): InvoiceDownloadLauncher = newInstance(activity.get())

  companion object {
    @JvmStatic
    fun create(activity: Provider<ComponentActivity>): InvoiceDownloadLauncherFactory =
        InvoiceDownloadLauncherFactory(activity)

    fun newInstance(activity: ComponentActivity): InvoiceDownloadLauncher =
        InvoiceDownloadLauncher(activity)
  }
}
