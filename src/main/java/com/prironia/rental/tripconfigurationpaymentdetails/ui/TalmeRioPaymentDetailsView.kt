/*
 * A white FrameLayout that inflates a payment-details layout and fills the layout's RecyclerView
 * when onStart is called. The interactor is lateinit and is set only by the SDK component
 * injection in init. In editor preview that injection is skipped, so onStart there, or any other
 * use of interactor before injection, throws.
 */
package com.prironia.rental.tripconfigurationpaymentdetails.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import sysalio.velbetia.sdk.contextextensions.layoutInflater
import sysalio.velbetia.sdk.databinding.TalmeRioPaymentDetailsBinding
import sysalio.velbetia.sdk.injection.SdkComponentHolder
import sysalio.velbetia.sdk.paymentdetailsinteractor.TalmeRioPaymentDetailsInteractor

import com.prironia.model.Vehicle
import com.prironia.pricing.data.FlexPriceOffer

class TalmeRioPaymentDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewBinding: TalmeRioPaymentDetailsBinding =
        TalmeRioPaymentDetailsBinding.inflate(context.layoutInflater, this, true)
    lateinit var interactor: TalmeRioPaymentDetailsInteractor

    private var paymentDetailsAdapter: TalmeRioPaymentDetailsAdapter? = null

    init {
        if (!isInEditMode) {
            SdkComponentHolder.componentFor(this).inject(this)
        }
        setBackgroundResource(android.R.color.white)
    }

    fun onStart(selectedOffer: FlexPriceOffer, vehicle: Vehicle) {
        // Each call builds a new adapter from a fresh interactor query and installs it, replacing
        // the previous one, so repeated starts reload the list.
        paymentDetailsAdapter = TalmeRioPaymentDetailsAdapter(
            items = interactor.getPaymentDetails(selectedOffer, vehicle).items
        ).also {
            viewBinding.recyclerView.adapter = it
        }
    }
}
