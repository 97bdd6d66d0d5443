/*
 * Fills the service's two lateinit fields: injectMembers resolves a ServiceUriHandler and an
 * InvoiceDownloadInteractor from their providers and assigns each through its own static setter,
 * which create and newInstance-style callers can also use directly.
 */
package trips.invoicedownload

import app.config.ServiceUriHandler
import dagger.MembersInjector
import javax.inject.Provider

class InvoiceDownloadServiceMembersInjector(
  private val notificationUtil: Provider<ServiceUriHandler>,
  private val invoiceDownloadInteractor: Provider<InvoiceDownloadInteractor>
) : MembersInjector<InvoiceDownloadService> {
  /**
   * Must run before the service's download chain emits, because reading either lateinit field
   * before it is set throws UninitializedPropertyAccessException.
   */
  override fun injectMembers(instance: InvoiceDownloadService) {
    injectNotificationUtil(instance, notificationUtil.get())
    injectInvoiceDownloadInteractor(instance, invoiceDownloadInteractor.get())
  }

  companion object {
    @JvmStatic
    fun create(
      notificationUtil: Provider<ServiceUriHandler>,
      invoiceDownloadInteractor: Provider<InvoiceDownloadInteractor>
    ): MembersInjector<InvoiceDownloadService> =
        InvoiceDownloadServiceMembersInjector(notificationUtil, invoiceDownloadInteractor)

    fun injectNotificationUtil(instance: InvoiceDownloadService, notificationUtil: ServiceUriHandler) {
      instance.notificationUtil = notificationUtil
    }

    fun injectInvoiceDownloadInteractor(instance: InvoiceDownloadService,
        invoiceDownloadInteractor: InvoiceDownloadInteractor) {
      instance.invoiceDownloadInteractor = invoiceDownloadInteractor
    }
  }
}
