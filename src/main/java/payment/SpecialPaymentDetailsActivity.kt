/*
 * Shows the details of one SpecialPayment passed in the launch Intent and lets the user download
 * that payment's invoice. Content reads the payment back from the Intent under the same key that
 * createIntent writes. The invoice button goes through downloadInvoice, which needs the injected
 * fields.
 */
package payment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android_base.compose.BaseComposeActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import app.config.AnalyticsTracker
import framework.Marker2
import payment.ui.SpecialPaymentDetailsPage
import payment.ui.SpecialPaymentDetailsState
import trips.invoicedownload.InvoiceDownloadLauncher
import trips.model.SpecialPayment

class SpecialPaymentDetailsActivity : BaseComposeActivity(), Marker2 {

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so the lateinit analytics and downloadInitializer
    // fields are set before the base activity's setup runs. Reading them unset throws
    // UninitializedPropertyAccessException.
    AnvilInjectorHolder.anvilInjector.invoke(
      this@SpecialPaymentDetailsActivity,
      SpecialPaymentDetailsActivity::class.java,
      this,
      Injectable::class.java
    )
    super.onCreate(savedInstanceState)
  }

  lateinit var analytics: AnalyticsTracker

  lateinit var downloadInitializer: InvoiceDownloadLauncher

  /**
   * Records an analytics event first and then starts document creation for the given invoice URL;
   * both lateinit fields must already be injected.
   */
  private fun downloadInvoice(invoiceUrl: String) {
    analytics.trackEvents(
      AnalyticsTracker.AnalyticsEvent.PaymentMethodAdded,
    )
    downloadInitializer.launchCreateDocument(invoiceUrl)
  }

  @Composable
  override fun Content(
    modifier: Modifier,
  ) {
    // The typed lookup is only used on releases after API 33.
    val payment: SpecialPayment = (
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra("SPECIAL_PAY", SpecialPayment::class.java)
      } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<SpecialPayment>("SPECIAL_PAY")
      }
    ) ?: throw IllegalArgumentException("Missing parcelable with name SPECIAL_PAY in the intent")
    // A missing extra throws IllegalArgumentException instead of rendering, so the Intent must
    // carry the payment under the key createIntent uses.
    SpecialPaymentDetailsPage(
      state = with(SpecialPaymentDetailsState) { payment.create(this@SpecialPaymentDetailsActivity) },
      downloadInvoiceClick = { downloadInvoice(payment.invoiceUrl) },
    )
  }

  companion object {
    fun createIntent(context: Context, specialPayment: SpecialPayment): Intent {
      return Intent(context, SpecialPaymentDetailsActivity::class.java)
        .putExtra("SPECIAL_PAY", specialPayment)
    }
  }
}
