/*
 * Shows a summary of the selected rental price in three text views, each with a matching shimmer
 * placeholder, and switches between a hidden, a loading and a filled state. setHidden and
 * setLoading make the texts invisible and then hide or show the shimmers. Either setOffer overload
 * hides the shimmers and fills the texts, one from a flex price offer and one from a vehicle
 * package info. Tapping the total layout passes a visitor describing the offer to
 * paymentDetailsOverlay, which must be assigned before any tap.
 */
package payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import binding2.PaymentShimmerConstraintBinding
import alvarix.vehicle.VehiclePackageInfoDto
import app.config.AnalyticsTracker
import datetime.toZonedDateTime
import app.info.display.AddressFormatter.formatPricePerKm
import app.info.display.AmountFormatter
import app.info.display.formatDurationLocalized
import feature.payment.R
import android.view.LayoutInflater
import app.injection2.AnvilInjectorHolder
import model.Vehicle
import app.offers.model.OfferVisitor
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import pricing.data.FlexPriceOffer
import scopes.InjectableMarker
import view.hideAll
import view.setThrottledOnClickListener
import view.showAll
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PaymentSummaryView : FrameLayout {

    /**
     * Inflated and attached to this view as a property initializer, so it runs after the super
     * call and before any constructor body.
     */
    private val viewBinding = PaymentShimmerConstraintBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Lateinit and never set here, so a tap on the total layout before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentDetailsOverlay: OfferVisitor

    /**
     * Filled by the injector call in each constructor and used only by the package click handler.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    // Each constructor injects the view's fields once the binding is inflated
    constructor(context: Context) : super(context) {
        AnvilInjectorHolder.anvilInjector.invoke(this, PaymentSummaryView::class.java, this, InjectableMarker::class.java)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AnvilInjectorHolder.anvilInjector.invoke(this, PaymentSummaryView::class.java, this, InjectableMarker::class.java)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AnvilInjectorHolder.anvilInjector.invoke(this, PaymentSummaryView::class.java, this, InjectableMarker::class.java)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        AnvilInjectorHolder.anvilInjector.invoke(this, PaymentSummaryView::class.java, this, InjectableMarker::class.java)
    }

    /**
     * INVISIBLE keeps the layout space of this view and its texts, unlike hidePricingInfo, which
     * collapses the texts with GONE.
     */
    fun setHidden() {
        this.visibility = INVISIBLE

        viewBinding.selectedPackageDescription.visibility = INVISIBLE
        viewBinding.selectedPackageSubtitle.visibility = INVISIBLE
        viewBinding.selectedPackagePrice.visibility = INVISIBLE

        hideAll(viewBinding.selectedPackageDescriptionShimmer, viewBinding.selectedPackagePriceShimmer, viewBinding.selectedPackageSubtitleShimmer)
    }

    /**
     * Shows the view with only the shimmers visible, while the texts keep their space but stay
     * invisible.
     */
    fun setLoading() {
        this.visibility = View.VISIBLE

        viewBinding.selectedPackageDescription.visibility = View.INVISIBLE
        viewBinding.selectedPackageSubtitle.visibility = View.INVISIBLE
        viewBinding.selectedPackagePrice.visibility = View.INVISIBLE

        showAll(viewBinding.selectedPackageDescriptionShimmer, viewBinding.selectedPackagePriceShimmer, viewBinding.selectedPackageSubtitleShimmer)
    }

    /**
     * Touches only the three texts, so the shimmers and this view keep whatever visibility they
     * had before.
     */
    private fun hidePricingInfo() {
        viewBinding.selectedPackageDescription.visibility = View.GONE
        viewBinding.selectedPackageSubtitle.visibility = View.GONE
        viewBinding.selectedPackagePrice.visibility = View.GONE
    }

    fun setOffer(selectedOffer: FlexPriceOffer, vehicle: Vehicle) {
        visibility = VISIBLE

        // Shimmers are hidden first so the placeholders never overlap the real texts.
        hideAll(viewBinding.selectedPackageDescriptionShimmer, viewBinding.selectedPackagePriceShimmer, viewBinding.selectedPackageSubtitleShimmer)

        viewBinding.selectedPackageDescription.visibility = View.VISIBLE
        viewBinding.selectedPackageSubtitle.visibility = View.VISIBLE
        viewBinding.selectedPackagePrice.visibility = View.VISIBLE

        // Minute prices show the offer name, package prices show their duration in days or hours
        val minTitle = if (selectedOffer.isMinutePrice()) {
            selectedOffer.name
        } else {
            // toDays and toHours truncate. For example, 2880 minutes gives 2 days, 1500 gives 1
            // day, 90 gives 0 days and 1 hour, and 30 gives the hours string with "0". A null
            // duration gives an empty title through orEmpty.
            selectedOffer.durationMinutes?.let { duration ->
                val durationDays = TimeUnit.MINUTES.toDays(duration.toLong())
                val durationHours = TimeUnit.MINUTES.toHours(duration.toLong())

                when {
                    durationDays == 1L -> context.getString(R.string.duration_one_day)
                    durationDays > 1L -> context.getString(R.string.duration_days, durationDays.toString())
                    durationHours == 1L -> context.getString(R.string.duration_one_hour)
                    else -> context.getString(R.string.duration_hours, durationHours.toString())
                }
            }
        }.orEmpty()

        viewBinding.selectedPackageDescription.text = minTitle
        // An empty description collapses the subtitle even though it was made visible above.
        viewBinding.selectedPackageSubtitle.visibility = if (selectedOffer.description.isNotEmpty()) VISIBLE else GONE
        viewBinding.selectedPackageSubtitle.text = selectedOffer.description
        viewBinding.selectedPackagePrice.text = selectedOffer.getDisplayPrice(context)
        // Replaces any earlier listener on the layout, and the throttled variant limits repeated
        // taps.
        viewBinding.selectedPackageTotalLayout.setThrottledOnClickListener {
            paymentDetailsOverlay.accept(visitor = OfferVisitor.FreeFloatingOffer(vehicle, selectedOffer))
        }
    }

    fun setOffer(vehicle: Vehicle, vehiclePackageInfo: VehiclePackageInfoDto) {
        val packageEndTimestamp = vehiclePackageInfo.packageEndTimestamp
        // With no end timestamp, the texts collapse and the method returns early, so any earlier
        // click listener and the shimmer state are left unchanged.
        if (packageEndTimestamp == null) {
            hidePricingInfo()
            return
        }

        // Built from epoch milliseconds, so an end earlier than the start yields a negative
        // duration.
        val duration = Duration.between(
            vehiclePackageInfo.packageStartTimestamp.epochMillisToInstant(),
            packageEndTimestamp.epochMillisToInstant()
        )

        val title = context.formatDurationLocalized(duration)
        val currencyCode = vehiclePackageInfo.currencyCode
        val calculatedPrice = vehiclePackageInfo.calculatedPrice

        // Price and currency are both needed to format the amount. If either is missing, the texts
        // are collapsed, the shimmers hidden and any earlier click listener removed.
        if (currencyCode == null || calculatedPrice == null) {
            hidePricingInfo()
            hideAll(viewBinding.selectedPackageDescriptionShimmer, viewBinding.selectedPackagePriceShimmer, viewBinding.selectedPackageSubtitleShimmer)
            viewBinding.selectedPackageTotalLayout.setOnClickListener(null)
        } else {
            // calculatedPrice and currencyCode are smart-cast to non-null here, so the formatter
            // never sees a missing value.
            val price = AmountFormatter.formatCurrency(calculatedPrice, currencyCode)
            // The subtitle slot shows the over-mileage price per km, not a description.
            showPricingInfo(price, title, context.formatPricePerKm(vehiclePackageInfo.overMileagePrice, currencyCode))

            // Each tap records a SwapClicked event before opening the details overlay.
            viewBinding.selectedPackageTotalLayout.setThrottledOnClickListener {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.SwapClicked)
                // The visitor takes the values captured at the time of this call, and missing
                // additional options become an empty list.
                paymentDetailsOverlay.accept(
                    visitor = OfferVisitor.StationBasedOffer(
                        vehiclePackageInfo.additionalOptions ?: emptyList(),
                        vehiclePackageInfo.legalDescription,
                        vehiclePackageInfo.currencyCode,
                        calculatedPrice,
                        vehiclePackageInfo.overMileagePrice,
                        vehicle.isElectric,
                        vehicle.location,
                        vehiclePackageInfo.packageStartTimestamp.toZonedDateTime(),
                        packageEndTimestamp.toZonedDateTime()
                    )
                )
            }
        }
    }
    /**
     * A null title or subtitle collapses that text, while the price text is always made visible,
     * even when price is null.
     */
    private fun showPricingInfo(price: String?, title: String?, subtitle: String?) {
        this.visibility = View.VISIBLE

        hideAll(viewBinding.selectedPackageDescriptionShimmer, viewBinding.selectedPackagePriceShimmer, viewBinding.selectedPackageSubtitleShimmer)

        viewBinding.selectedPackageDescription.visibility = if (title != null) View.VISIBLE else View.GONE
        viewBinding.selectedPackageSubtitle.visibility = if (subtitle != null) View.VISIBLE else View.GONE
        viewBinding.selectedPackagePrice.visibility = View.VISIBLE

        viewBinding.selectedPackageDescription.text = title
        viewBinding.selectedPackageSubtitle.text = subtitle
        viewBinding.selectedPackagePrice.text = price
    }

    /**
     * Turns the package timestamps, read as epoch milliseconds, into Instants for
     * Duration.between.
     */
    private fun Long.epochMillisToInstant(): Instant {
        return Instant.ofEpochMilli(this)
    }
}
