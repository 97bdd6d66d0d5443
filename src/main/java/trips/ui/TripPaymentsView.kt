/*
 * Shows a trip's payments as stacked rows inside an inflated content layout. setData clears the
 * previous rows. For each payment it builds a fixed-height row, resolves the payment type by
 * case-insensitive name with an UNKNOWN fallback, and fills in the title, optional secondary text,
 * amount and icon.
 */
package trips.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import binding.LinearLayoutBinding
import commonutils.extension.equalsIgnoreCase as isSameName
import feature.trips.views.R
import payment.data.dto.PaymentType
import payment.data.dto.buildPaymentTitle
import payment.data.dto.icon
import trips.domain.model.TripDetailsPaymentModel
import view.MasterDetailTextView
import extensions.layoutInflater

internal class TripPaymentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding = LinearLayoutBinding.inflate(context.layoutInflater, this, true)

    init {
        orientation = VERTICAL
    }

    fun setData(tripPayments: List<TripDetailsPaymentModel>?) {
        // Clearing first makes repeated calls replace the rows instead of appending to them, so a
        // null list leaves the view empty.
        viewBinding.contentLayout.removeAllViews()
        tripPayments?.forEach { tripPayment ->
            createPaymentView().apply {
                // Falls back to the UNKNOWN entry when the payment type has no matching name
                val unknownType =
                    PaymentType.values().firstOrNull { it.name.isSameName("UNKNOWN") }
                        ?: throw IllegalArgumentException("Enum should have UNKNOWN item")
                // A name that differs from an enum entry only in letter case still matches it. A
                // null or unmatched name resolves to unknownType.
                val paymentType =
                    tripPayment.paymentType?.let { typeName ->
                        PaymentType.values().firstOrNull { it.name.isSameName(typeName) }
                    } ?: unknownType
                val title = buildPaymentTitle(context, paymentType, tripPayment.name)
                // The id is read as a string resource, and a null id leaves the secondary title
                // null.
                val secondaryTitle = tripPayment.profileTypeTextId?.let {
                    context.getString(it)
                }
                // The fourth slot of the row is always passed null here.
                setData(
                    title,
                    secondaryTitle,
                    tripPayment.amountFormatted,
                    null,
                    paymentType.icon(),
                )
                viewBinding.contentLayout.addView(this)
            }
        }
    }

    private fun createPaymentView(): MasterDetailTextView = MasterDetailTextView(context).apply {
        // The height comes from the outer view's resources, so every row gets the same fixed pixel
        // height.
        val height = this@TripPaymentsView.context.resources.getDimensionPixelSize(R.dimen.trip_payment_height)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        gravity = Gravity.CENTER_VERTICAL
        this.layoutParams = layoutParams
    }
}
