/*
 * Shows a payment-details view as the dialog's content for one offer and vehicle. The view's
 * confirmation control dismisses the dialog. Each time the dialog starts, the view is asked to
 * load details for the stored offer and vehicle.
 */
package com.prironia.rental.tripconfigurationpaymentdetails.ui

import android.content.Context

import sysalio.velbetia.sdk.dialog.BaseDialog
import sysalio.velbetia.sdk.viewextensions.setDebouncedClickListener

import com.prironia.model.Vehicle
import com.prironia.pricing.data.FlexPriceOffer

/**
 * The view is passed in rather than created here, so the caller decides which instance is shown.
 */
class TalmeRioPaymentDetailsDialog(
    context: Context,
    private val paymentDetails: TalmeRioPaymentDetailsView,
    private val selectedOffer: FlexPriceOffer,
    private val vehicle: Vehicle
) : BaseDialog(context) {

    init {
        setContentView(paymentDetails)
        paymentDetails.viewBinding.paymentDetailsConfirmation.setDebouncedClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        paymentDetails.onStart(selectedOffer, vehicle)
    }
}
