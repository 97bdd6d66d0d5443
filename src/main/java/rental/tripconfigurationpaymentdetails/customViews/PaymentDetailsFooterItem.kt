/*
 * A footer view that shows the total price, a legal text with links and two payment cards for the
 * offer the user selected. setFooterData is the single entry point: it sends a free-floating offer
 * or a station-based offer to its own rendering path, and then sets up the left and right
 * PaymentDetailsCardView from the footer's card offers. The station-based path adds up the prices
 * of the additional options and the calculated price itself. The injected LegalTextLinkifier turns
 * the legal text into clickable spans, which become tappable once LinkMovementMethod is set.
 */
package rental.tripconfigurationpaymentdetails.customViews

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import tordavan.binding.PaymentDetailsBinding
import app.info.display.AddressFormatter
import bindingutils.bindingContext
import extensions.layoutInflater
import app.injection2.AnvilInjectorHolder.injector
import javax.inject.Inject
import legal2.LegalTextLinkifier
import model.Amount
import model.ofDouble
import pricing.data.FlexPriceOffer
import rental.tripconfigurationpaymentdetails.ui.PaymentDetailsModel
import rental.tripconfigurationpaymentdetails.ui.PaymentOffer
import rental.tripconfigurationpaymentdetails.ui.SelectedOffer
import scopes.InjectableMarker

/**
 * Custom view for payment details footer containing total price and two payment cards.
 */
class PaymentDetailsFooterItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Prefix placed in front of the driver protection fee in the free-floating subtitle.
         */
        private const val PLUS = "+ "
    }

    @Inject
    lateinit var legalTextUtil: LegalTextLinkifier

    private val viewBinding = PaymentDetailsBinding.inflate(context.layoutInflater, this, true)

    init {
        // Gives the view full width and wrapped height when it is added without explicit layout
        // params.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (!isInEditMode) {
            injector(this, PaymentDetailsFooterItem::class.java, this, InjectableMarker::class.java)
        }
    }

    /**
     * Calculates the total footer price
     * @param offer instance of [SelectedOffer.StationBasedOffer] containing the prices of additional Options
     * @return total price, or null when the offer has no currency
     */
    private fun calculateTotalPrice(offer: SelectedOffer.StationBasedOffer): Amount? {
        // reduce throws on an empty list, so the offer must carry at least one additional option.
        // Null values count as 0.0, so the sum is null only when every value is null.
        val paymentDetails = offer.additionalOptions.map { it.value }.reduce { accumulator, paymentItem ->
            if (accumulator != null) {
                // Example: the values [null, 2.0, null, 3.5] reduce to 2.0, then 2.0, then 5.5.
                accumulator + (paymentItem ?: 0.0)
            } else {
                paymentItem
            }
        }
        // Example: an options sum of 5.5 with a calculatedPrice of 20.0 and the currency "EUR"
        // gives 25.5 in EUR; a null sum counts as 0.0.
        return offer.currencyCode?.let { ((paymentDetails ?: 0.0) + offer.calculatedPrice).ofDouble(it) }
    }

    private fun setupPaymentCards(cardView: PaymentDetailsCardView, card: PaymentOffer) {
        // A fuel or charging offer picks the charging card or the Velmetro card by isElectric; a
        // subtype that matches no branch leaves the card unchanged.
        if (card is PaymentOffer.FuelOrChargingOffer) {
            when {
                card.isElectric -> cardView.setupChargingCard(card)
                !card.isElectric -> cardView.setupVelmetroCard(card)
            }
        } else if (card is PaymentOffer.MileageCardOffer) {
            cardView.setupMileageCard(card)
        } else if (card is PaymentOffer.DalteMexCardOffer) {
            cardView.setupParkingCard(card)
        }
    }

    private fun showFreeFloatingFooter(offer: FlexPriceOffer, footer: PaymentDetailsModel.PaymentFooter) {
        viewBinding.titleText.text = offer.getDisplayPrice(viewBinding.bindingContext())
        viewBinding.totalText.text = legalTextUtil.linkifyOffer(offer, footer.legalEntity)
        // Without LinkMovementMethod, the linkified spans would show but taps on them would not be
        // handled.
        viewBinding.totalText.movementMethod = LinkMovementMethod.getInstance()
        // The subtitle shows "+ fee" only for non-minute prices that have a driver protection fee;
        // otherwise it shows the offer description.
        viewBinding.subtitleText.text = if (!offer.isMinutePrice() && offer.driverProtectionFee != null) {
            "$PLUS${offer.driverProtectionFee}"
        } else {
            offer.description
        }
    }

    private fun showStationBasedFooter(offer: SelectedOffer.StationBasedOffer, footer: PaymentDetailsModel.PaymentFooter) {
        // When legalDescription is null, totalText keeps whatever text it already had.
        offer.legalDescription?.let {
            viewBinding.totalText.text = legalTextUtil.linkifyLegalText(it, footer.legalEntity)
        }
        viewBinding.totalText.movementMethod = LinkMovementMethod.getInstance()
        // Without a currency code, the title and subtitle are left unchanged; inside this block
        // calculateTotalPrice cannot return null, because it returns null only when the currency
        // is missing.
        offer.currencyCode?.let {
            viewBinding.titleText.text = calculateTotalPrice(offer).toString()
            viewBinding.subtitleText.text = with(AddressFormatter) { viewBinding.bindingContext().formatPricePerKm(offer.overMileagePrice, it) }
        }
    }

    fun setFooterData(footer: PaymentDetailsModel.PaymentFooter) {
        // The footer texts are set first; both cards are then configured whatever the offer type.
        when (val offer = footer.selectedOffer) {
            is SelectedOffer.FreeFloatingOffer -> showFreeFloatingFooter(offer.flexPriceOffer, footer)
            is SelectedOffer.StationBasedOffer -> showStationBasedFooter(offer, footer)
        }

        // The left and right cards are set up independently, each from its own PaymentOffer.
        setupPaymentCards(
            viewBinding.paymentCard,
            footer.leftCard
        )
        setupPaymentCards(
            viewBinding.secondaryPaymentCard,
            footer.rightCard
        )
    }
}
