/*
 * Shows an invoice-download row for a trip, hidden until setLink receives a non-empty link. A
 * click records an analytics event and asks the presenter to download that link. The lifecycle
 * dispatcher drives attaching on start and detaching on stop. While attached, the presenter pushes
 * TripInvoiceState values into updateState, which switches between a chevron and a progress bar.
 */
package com.prironia.alnolia.invoicedownload

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.prironia.R
import com.prironia.analytics.AnalyticsTracker
import com.prironia.di.components.Injector
import com.prironia.mvp.LifecycleDispatcher
import com.prironia.mvp.LifecycleListener
import com.prironia.mvp.StateView
import com.prironia.view.MasterDetailTextView
import javax.inject.Inject
import kotlinx.android.synthetic.main.trip_details_invoice.view.tripInvoiceText

class TripInvoiceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), StateView<TripInvoiceState>, LifecycleListener {

    @Inject lateinit var lifecycleDispatcher: LifecycleDispatcher
    @Inject lateinit var tripInvoicePresenter: TripInvoicePresenter
    @Inject lateinit var analytics: AnalyticsTracker

    /**
     * Event name sent to analytics on each click of the visible entry.
     */
    private val downloadInvoiceTrackingAction = "action_download_invoice_pdf_from_trips"

    /**
     * Injection must run before register, because lifecycleDispatcher is a lateinit field that
     * only injection fills.
     */
    init {
        if(!isInEditMode) {
            Injector.from(this).inject(this)
        }
        // Registering makes the dispatcher call onStart and onStop on this view.
        lifecycleDispatcher.register(this)
        LayoutInflater.from(context).inflate(R.layout.trip_details_invoice, this, true)
        orientation = VERTICAL
        visibility = View.GONE
    }

    /**
     * Once attached, the presenter can deliver state changes through updateState.
     */
    override fun onStart() {
        tripInvoicePresenter.attach(this)
    }

    override fun onStop() {
        tripInvoicePresenter.detach()
    }

    /**
     * Show the invoice download entry when a link is present, hide it otherwise
     * @param link the invoice download link
     */
    internal fun setLink(link: String?) {
        // Null and "" both give GONE; only a link with at least one character shows the row.
        if(link == null || link.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // The listener captures this link, so a later call with another link replaces it;
            // setting a listener also makes the view clickable.
            setOnClickListener {
                analytics.track(downloadInvoiceTrackingAction)
                tripInvoicePresenter.download(link)
            }
        }
    }

    /**
     * react to the state of downloading the invoice
     * show progress bar while downloading
     * @param state current state
     */
    override fun updateState(state: TripInvoiceState) {
        when (state) {
            TripInvoiceState.Idle -> {
                tripInvoiceText.setChevronVisibility(true)
                tripInvoiceText.setProgressBarVisibility(false)
                isClickable = true
            }
            // Loading hides the chevron, shows progress and turns off clicks, so the listener
            // cannot start another download until the state returns to Idle.
            TripInvoiceState.Loading -> {
                tripInvoiceText.setChevronVisibility(false)
                tripInvoiceText.setProgressBarVisibility(true)
                isClickable = false
            }
        }
    }

}
