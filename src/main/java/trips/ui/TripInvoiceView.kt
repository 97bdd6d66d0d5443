/*
 * Shows an invoice entry that stays hidden until a non-empty link is given, and starts the invoice
 * download when tapped. Dependencies are injected at construction, except in the layout editor
 * preview. A tap records an analytics event and then hands the link to InvoiceDownloadLauncher.
 */
package trips.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.config.AnalyticsTracker
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import binding.ItemMasterDetailBinding
import trips.invoicedownload.InvoiceDownloadLauncher
import extensions.layoutInflater as layoutInflaterProvider
import view.setThrottledOnClickListener

class TripInvoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var downloadInitializer: InvoiceDownloadLauncher
    lateinit var analytics: AnalyticsTracker

    init {
        ItemMasterDetailBinding.inflate(context.layoutInflaterProvider, this)
        // The preview has no injector, so injection is skipped there. This leaves the lateinit
        // fields unset, which is harmless because no click listener is set in that path.
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(this, TripInvoiceView::class.java, this, InjectableMarker::class.java)
        }
        // Hidden at runtime and shown only in the preview, so the row stays invisible until
        // setLink supplies a link.
        isVisible = isInEditMode
        orientation = VERTICAL
    }

    fun setLink(url: String?) {
        // Null or empty hides the view and sets no listener. Otherwise the view is shown and a
        // throttled click listener is set.
        if (url.isNullOrEmpty()) {
            isVisible = false
        } else {
            isVisible = true
            setThrottledOnClickListener {
                createFile(url)
            }
        }
    }

    private fun createFile(invoiceLink: String) {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.PaymentMethodAdded)
        downloadInitializer.launchCreateDocument(invoiceLink)
    }
}
