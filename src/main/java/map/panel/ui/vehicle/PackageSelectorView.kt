package map.panel.ui.vehicle

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import model.Vehicle
import pricing.domain.PriceDisplayState
import view.setThrottledOnClickListener

/**
 * The vehicle panel's package line: the selected offer with its price, which opens the vehicle's
 * offers when tapped; hidden while no offers are shown (a prebooked offer has no choice).
 */
class PackageSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var openOffers: ((Vehicle) -> Unit)? = null
    private var vehicle: Vehicle? = null

    init {
        setThrottledOnClickListener { vehicle?.let { openOffers?.invoke(it) } }
    }

    fun setOpenOffers(openOffers: ((Vehicle) -> Unit)?) {
        this.openOffers = openOffers
    }

    /**
     * While a reservation is being made the line shows the offer but does not open the offers.
     */
    fun setState(state: PriceDisplayState, isReserving: Boolean) {
        when (state) {
            is PriceDisplayState.Display -> {
                val offer = state.rentalOffers.selectedOffer
                text = "${offer.name} · ${offer.price}"
                vehicle = state.rentalOffers.vehicle
            }
            else -> {
                text = ""
                vehicle = null
            }
        }
        isVisible = text.isNotEmpty()
        isEnabled = !isReserving
    }
}
