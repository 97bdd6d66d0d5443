/*
 * A card view that shows one payment offer: a title with a leading icon, a subtitle, either a
 * green label or a grey price pill, and an optional "learn more" link. Each public setup method
 * resolves string resources for its kind of offer and passes them to fillCards, which writes the
 * texts and sets or clears the tap handler. A tap records the given analytics event, if there is
 * one, and then opens the offer URL through a CustomTabLauncher built from the hosting activity.
 * The analytics field is filled by member injection during init, so it must be set before any tap
 * happens.
 */
package rental.tripconfigurationpaymentdetails.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import commonutils.extension.findActivity
import app.config.AnalyticsTracker
import tordavan.binding.CardDetailsBinding
import extensions.layoutInflater
import feature.trip.configuration.R
import app.injection2.AnvilInjectorHolder.injector
import javax.inject.Inject
import rental.tripconfigurationpaymentdetails.ui.PaymentOffer.FuelOrChargingOffer
import rental.tripconfigurationpaymentdetails.ui.PaymentOffer.MileageCardOffer
import rental.tripconfigurationpaymentdetails.ui.PaymentOffer.DalteMexCardOffer
import scopes.InjectableMarker
import view.setThrottledOnClickListener
import webview.CustomTabLauncher

class PaymentDetailsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the card layout becomes this view's child
     * during construction.
     */
    private val viewBinding = CardDetailsBinding.inflate(context.layoutInflater, this, true)

    /**
     * Assigned by PaymentDetailsCardViewMembersInjector through the injector call in init; because
     * it is lateinit, reading it before that throws.
     */
    @Inject
    lateinit var analytics: @JvmSuppressWildcards AnalyticsTracker

    /**
     * Used to start url link in external web browser
     */
    private val chromeTabs: CustomTabLauncher = CustomTabLauncher(context.findActivity())

    init {
        // In edit mode, such as the layout preview, injection is skipped and analytics stays
        // unset.
        if (!isInEditMode) {
            injector(this, PaymentDetailsCardView::class.java, this, InjectableMarker::class.java)
        }
    }

    private fun fillCards(
        title: String,
        subtitle: String,
        learnMoreText: String?,
        image: Int,
        url: String?,
        trackingEvent: AnalyticsTracker.AnalyticsEvent?,
        mileagePrice: String? = null
    ) {
        viewBinding.apply {
            footerText.text = title
            totalText.text = subtitle
            footerText.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0)
            // Both pills are reset on every call, so a card that is set up again starts with the
            // label shown and the price pill hidden.
            valueText.visibility = View.GONE
            labelText.visibility = View.VISIBLE
            // A mileage price replaces the green pill with the grey one
            if (mileagePrice != null) {
                labelText.visibility = View.GONE
                valueText.isVisible = true
                valueText.text = mileagePrice
            }

            // The click listener is only set when both url and text exist; otherwise the link is
            // hidden and tapping the card does nothing. A listener from an earlier setup is
            // cleared here.
            if (url != null && learnMoreText != null) {
                noteText.text = learnMoreText
                // On a tap the event is tracked first and the URL is opened second; the throttled
                // listener filters out rapid repeated taps.
                contentLayout.setThrottledOnClickListener {
                    trackingEvent?.let { analytics.trackEvents(it) }
                    chromeTabs.openUrl(url)
                }
            } else {
                noteText.isGone = true
                contentLayout.setOnClickListener(null)
            }
        }
    }

    fun setupChargingCard(charging: FuelOrChargingOffer) {
        // toLocalizedCountry gives a string resource id, which is resolved here and inserted into
        // the formatted subtitle.
        val legalEntity = context.getString(charging.legalEntity.toLocalizedCountry())
        fillCards(
            context.getString(R.string.N),
            context.getString(R.string.M, legalEntity),
            context.getString(R.string.O),
            R.drawable.d,
            charging.url,
            AnalyticsTracker.AnalyticsEvent.ChargingPriceShown
        )
    }

    fun setupVelmetroCard(gas: FuelOrChargingOffer) {
        val legalEntity = context.getString(gas.legalEntity.toLocalizedCountry())
        fillCards(
            context.getString(R.string.h),
            context.getString(R.string.P, legalEntity),
            context.getString(R.string.Q),
            R.drawable.t,
            gas.url,
            AnalyticsTracker.AnalyticsEvent.HelpSearched
        )
    }

    /**
     * The URL passed here is always null, so the mileage card never shows a link and is not
     * tappable; only mileageString appears, in the grey pill.
     */
    fun setupMileageCard(card: MileageCardOffer) {
        fillCards(
            context.getString(R.string.F),
            context.getString(R.string.y),
            context.getString(R.string.O),
            R.drawable.j,
            null,
            AnalyticsTracker.AnalyticsEvent.ChargingPriceShown,
            card.mileageString
        )
    }

    fun setupParkingCard(dalteMexCard: DalteMexCardOffer) {
        // The subtitle is formatted with the offer's location, and the link opens dalteMexCard.url
        // when that URL is present.
        fillCards(
            context.getString(R.string.S),
            context.getString(R.string.R, dalteMexCard.location),
            context.getString(R.string.T),
            R.drawable.w,
            dalteMexCard.url,
            AnalyticsTracker.AnalyticsEvent.RentalStarted
        )
    }
}
