/*
 * A vertical bar view that shows how much of a credit record is still available, as progress from
 * 0 to 100 with an optional delayed animation. setRecord does all the work: it picks the progress
 * drawable from the record's state, works out the percentage, and then fills the balance text
 * views from the record's total amount.
 */
package credits.ui.records

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import creditbinding.BalanceRecordBarBinding
import feature.credits.R
import extensions.layoutInflater
import java.util.Currency
import model.Amount
import model.Record
import model.State

class BalanceRecordBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToRoot true adds the layout's views as children of this LinearLayout.
     */
    private val viewBinding = BalanceRecordBarBinding.inflate(context.layoutInflater, this, true)

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setRecord(record: Record, withAnimation: Boolean) {
        // Setting max to 100 before the progress lets the computed percentage map straight onto
        // the bar.
        viewBinding.balanceRecordBar.max = 100
        viewBinding.balanceRecordBar.progressDrawable = ContextCompat.getDrawable(
            context,
            when (record.state) {
                State.EXPIRING -> R.drawable.balance_record_progress_expiring
                else -> R.drawable.balance_record_progress
            }
        )

        // Consumed and expired records have nothing left to show
        val availableAmount = when (record.state) {
            State.CONSUMED, State.EXPIRED -> 0.0
            else -> record.availableAmount.value
        }
        // For example, 25 available of 200 total gives 12.5, which toInt then truncates to 12.
        val availablePercentage = availableAmount * 100 / record.totalAmount.value

        // The animated path always starts from 0, so each call with animation replays the fill
        // from empty after a half-second delay.
        if (withAnimation) {
            val anim = ObjectAnimator.ofInt(
                viewBinding.balanceRecordBar, "progress", 0,
                availablePercentage.toInt()
            )
            anim.duration = 1000
            anim.startDelay = 500
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.start()
        } else {
            viewBinding.balanceRecordBar.progress = availablePercentage.toInt()
        }

        val currency = Currency.getInstance(record.totalAmount.currency.currencyCode)

        viewBinding.avaliableBalance.text = Amount(0.0, currency).toString()
        viewBinding.totalBalance.text = formatBalance(record.totalAmount.value, currency)
        viewBinding.balanceRecordDuration.text = record.totalAmount.toString()
    }
}
