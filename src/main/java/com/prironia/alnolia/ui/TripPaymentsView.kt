/*
 * Rebuilds a list of payment rows from TripPayment items, creating one row in code for each
 * payment. setData first removes all earlier rows, so repeated calls replace the list rather than
 * append to it, and a null list leaves the container empty. Each row shows the formatted payment
 * name, an optional profile label, the amount in the given currency, and an icon for the payment
 * type.
 */
package com.prironia.alnolia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.prironia.R
import com.prironia.alnolia.domain.model.TripPayment
import com.prironia.alnolia.ui.payment.PaymentFormatter
import com.prironia.utils.CurrencyFormatter
import com.prironia.utils.display.DimensionUtils
import com.prironia.view.MasterDetailTextView

import java.util.Currency

import kotlinx.android.synthetic.main.trip_details_payment.view.*

class TripPaymentsView
@JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.trip_details_payment, this, true)

        orientation = VERTICAL
    }

    private fun createPaymentView(): MasterDetailTextView {
        val view = MasterDetailTextView(context)
        // 56dp is converted to pixels for the screen density, e.g. 168 px at density 3.
        val height = DimensionUtils.dpToPx(context, 56f)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        view.gravity = Gravity.CENTER_VERTICAL
        view.layoutParams = params

        return view
    }

    // currency must be a code that Currency.getInstance accepts, since it throws for unknown
    // codes; the code is only looked up for payments that have an amount.
    fun setData(tripPayments: List<TripPayment>?, currency: String) {
        tripPaymentItemsContainer.removeAllViews()
        tripPayments?.forEach {
            val paymentView = createPaymentView()
            val paymentName = PaymentFormatter.formatName(paymentView.context, it.paymentType, it.name)
            // A payment without a profile type or amount passes null for that text, and the date
            // slot always receives null.
            paymentView.setData(
                paymentName,
                it.profileType?.let { paymentView.context.getString(it.textResId) },
                it.amount?.let { CurrencyFormatter.format(it.toDouble(), Currency.getInstance(currency)) },
                null,
                PaymentFormatter.iconRes(it.paymentType))

            tripPaymentItemsContainer.addView(paymentView)
        }
    }
}
