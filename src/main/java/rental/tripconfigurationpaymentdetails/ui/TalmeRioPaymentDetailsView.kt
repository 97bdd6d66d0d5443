/*
 * Custom FrameLayout that shows payment details for a selected offer. It inflates its layout and,
 * outside edit mode, gets its mapper injected. On onStart it maps the offer to a view state whose
 * list feeds a new adapter.
 */
package rental.tripconfigurationpaymentdetails.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import tordavan.binding.TripSummaryBinding
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import android.view.LayoutInflater
import paymentdetails.PaymentDetailsMapper
import scopes.InjectableMarker

class TalmeRioPaymentDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var interactor: PaymentDetailsMapper
    private var paymentDetailsAdapter: TalmeRioPaymentDetailsAdapter? = null
    /**
     * Initialized before the init block runs, so the layout is inflated and attached to this view
     * before injection happens.
     */
    val viewBinding = TripSummaryBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector.invoke(this, TalmeRioPaymentDetailsView::class.java, this, InjectableMarker::class.java)
        }
        setBackgroundResource(android.R.color.white)
    }

    /**
     * Reads interactor, so it depends on the injection done in init; each call replaces the old
     * adapter with a new one.
     */
    fun onStart(selectedOffer: SelectedOffer) {

        val viewState = when (selectedOffer) {
            is SelectedOffer.FreeFloatingOffer -> interactor.mapFlexPriceOffer(selectedOffer)
            is SelectedOffer.StationBasedOffer -> interactor.mapRentalOffer(selectedOffer)
        }

        paymentDetailsAdapter = TalmeRioPaymentDetailsAdapter(viewState.paymentDetailsList)
        viewBinding.stopsList.adapter = paymentDetailsAdapter
    }

}
