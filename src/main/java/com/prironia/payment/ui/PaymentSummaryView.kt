/*
 * Shows the selected price package in three states: hidden, loading with shimmer placeholders, or
 * filled from a FlexPriceOffer. Callers switch states with setHidden, setLoading or setOffer. Each
 * of these sets the container and all three text fields, so the last call decides what is shown.
 * setOffer also builds a duration label for package offers and makes the total row open a payment
 * details dialog.
 */
package com.prironia.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import sysalio.velbetia.sdk.databinding.ViewPaymentSummaryBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.views.setThrottledClickListener
import sysalio.velbetia.sdk.views.startShimmer
import sysalio.velbetia.sdk.views.stopShimmer
import com.prironia.R
import com.prironia.model.Vehicle
import com.prironia.pricing.data.FlexPriceOffer
import com.prironia.rental.tripconfigurationpaymentdetails.ui.TalmeRioPaymentDetailsDialog
import com.prironia.rental.tripconfigurationpaymentdetails.ui.TalmeRioPaymentDetailsView
import java.util.concurrent.TimeUnit

class PaymentSummaryView : FrameLayout {
    /**
     * Each constructor inflates this and attaches it to this view, so it is set before any state
     * method runs.
     */
    private val viewBinding: ViewPaymentSummaryBinding

    constructor(context: Context) : super(context) {
        viewBinding = ViewPaymentSummaryBinding.inflate(context.layoutInflater, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewPaymentSummaryBinding.inflate(context.layoutInflater, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewBinding = ViewPaymentSummaryBinding.inflate(context.layoutInflater, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        viewBinding = ViewPaymentSummaryBinding.inflate(context.layoutInflater, this, true)
    }

    fun setHidden() {
        // INVISIBLE rather than GONE keeps the summary's space in the layout, so surrounding views
        // do not shift.
        visibility = View.INVISIBLE
        viewBinding.selectedPackageDescription.visibility = View.INVISIBLE
        viewBinding.selectedPackageSubtitle.visibility = View.INVISIBLE
        viewBinding.selectedPackagePrice.visibility = View.INVISIBLE
        stopShimmer(
                viewBinding.selectedPackageDescriptionShimmer,
                viewBinding.selectedPackagePriceShimmer,
                viewBinding.selectedPackageSubtitleShimmer
        )
    }

    fun setLoading() {
        visibility = View.VISIBLE
        // The texts stay invisible while the shimmer placeholders animate in their place.
        viewBinding.selectedPackageDescription.visibility = View.INVISIBLE
        viewBinding.selectedPackageSubtitle.visibility = View.INVISIBLE
        viewBinding.selectedPackagePrice.visibility = View.INVISIBLE
        startShimmer(
                viewBinding.selectedPackageDescriptionShimmer,
                viewBinding.selectedPackagePriceShimmer,
                viewBinding.selectedPackageSubtitleShimmer
        )
    }

    fun setOffer(selectedOffer: FlexPriceOffer, vehicle: Vehicle) {
        visibility = View.VISIBLE
        stopShimmer(
                viewBinding.selectedPackageDescriptionShimmer,
                viewBinding.selectedPackagePriceShimmer,
                viewBinding.selectedPackageSubtitleShimmer
        )
        viewBinding.selectedPackageDescription.visibility = View.VISIBLE
        viewBinding.selectedPackageSubtitle.visibility = View.VISIBLE
        viewBinding.selectedPackagePrice.visibility = View.VISIBLE
        // Minute-priced offers use the offer name. Package offers get a label built from
        // durationMinutes, and a null duration gives an empty description.
        val description = if (selectedOffer.isMinutePrice) {
            selectedOffer.name
        } else {
            selectedOffer.durationMinutes?.toLong()?.let { durationMinutes ->
                when {
                    // TimeUnit conversions truncate, so the day checks run first. 1440 minutes
                    // gives the one-day text, 2880 gives the day-count text with 2, and 2000
                    // minutes (33h20m) still gives the one-day text.
                    TimeUnit.MINUTES.toDays(durationMinutes) == 1L -> {
                        context.getString(R.string.package_description_1d)
                    }
                    TimeUnit.MINUTES.toDays(durationMinutes) > 1 -> {
                        context.getString(R.string.package_description_days, TimeUnit.MINUTES.toDays(durationMinutes).toString())
                    }
                    // Under a day, 60 to 119 minutes give the one-hour text. Under 60 minutes
                    // toHours is 0, so the else branch formats "0" into the hours text.
                    TimeUnit.MINUTES.toHours(durationMinutes) == 1L -> {
                        context.getString(R.string.package_description_1h)
                    }
                    else -> {
                        context.getString(R.string.package_description_hours, TimeUnit.MINUTES.toHours(durationMinutes).toString())
                    }
                }
            } ?: ""
        }
        viewBinding.selectedPackageDescription.text = description
        viewBinding.selectedPackageSubtitle.text = selectedOffer.description
        viewBinding.selectedPackagePrice.text = selectedOffer.getDisplayPrice(context)
        // The lambda captures this call's offer and vehicle, and a new dialog and details view are
        // built on each click.
        viewBinding.selectedPackageTotalLayout.setThrottledClickListener {
            TalmeRioPaymentDetailsDialog(
                    context,
                    TalmeRioPaymentDetailsView(context),
                    selectedOffer,
                    vehicle
            ).show()
        }
    }

}
