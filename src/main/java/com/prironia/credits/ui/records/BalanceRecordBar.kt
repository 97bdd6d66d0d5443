/*
 * Shows one credit record as a horizontal progress bar of its remaining share, with labels for
 * zero, the formatted total and the total amount. Every call to setRecord resets the bar's
 * maximum, its drawable, its progress and all three labels, so one bar can be rebound to another
 * record.
 */
package com.prironia.credits.ui.records

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.databinding.ViewBalanceRecordBarBinding
import sysalio.velbetia.sdk.inflater.layoutInflater
import sysalio.velbetia.sdk.records.formatAmount
import com.prironia.R
import com.prironia.model.Amount
import com.prironia.model.Record
import com.prironia.model.State
import java.util.Currency

class BalanceRecordBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    private val viewBinding: ViewBalanceRecordBarBinding =
        ViewBalanceRecordBarBinding.inflate(context.layoutInflater, this, true)

    init {
        orientation = VERTICAL
        // The bar sets its own layout params: full parent width and its content's height.
        layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setRecord(record: Record, animate: Boolean) {
        // With the maximum fixed at 100, the progress value is a whole percentage.
        viewBinding.progressBar.max = 100
        viewBinding.progressBar.progressDrawable = ContextCompat.getDrawable(context, if (record.state == State.EXPIRING) R.drawable.orange_progress else R.drawable.green_progress)
        // Consumed and expired records count as empty. For example, 25 available of 100 total
        // gives 25.0, and 33.3 of 100 gives 33.3, which toInt shows as 33.
        val percentage: Double =
            100 * (if (record.state == State.CONSUMED || record.state == State.EXPIRED) 0.0 else record.availableAmount.value) / record.totalAmount.value
        if (animate) {
            // Animates the progress property from 0 to the target for 1000 ms after a 500 ms
            // delay.
            val animation = ObjectAnimator.ofInt(viewBinding.progressBar, "progress", 0, percentage.toInt())
            animation.duration = 1000
            animation.startDelay = 500
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.start()
        } else {
            viewBinding.progressBar.progress = percentage.toInt()
        }
        // The zero start label uses the total amount's currency, so both ends of the bar are shown
        // in the same currency.
        val currency: Currency = Currency.getInstance(record.totalAmount.currency.currencyCode)
        viewBinding.startAmount.text = Amount(0.0, currency).toString()
        viewBinding.totalLabel.text = formatAmount(record.totalAmount.value, currency)
        viewBinding.endAmount.text = record.totalAmount.toString()
    }
}
