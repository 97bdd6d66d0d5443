/*
 * Fills a footer of the payment details screen from a PriceDetails.Footer: the offer's display
 * price, a legal text with tappable links, a subtitle and two nested cards. The subtitle shows the
 * driver protection fee with a plus prefix when the offer is not priced per minute and has such a
 * fee; otherwise it shows the offer description. The parking card always gets parking content, and
 * the energy card gets charging or velmetro content chosen by its flag.
 */
package com.prironia.rental.tripconfigurationpaymentdetails.customViews

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import sysalio.velbetia.sdk.contextutils.layoutInflater
import sysalio.velbetia.sdk.databinding.PaymentDetailsFooterBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.legal.LegalTextUtil
import sysalio.velbetia.sdk.paymentdetails.PaymentCard.ChargingOrVelmetroCard
import sysalio.velbetia.sdk.paymentdetails.PaymentCard.ParkingCard
import sysalio.velbetia.sdk.paymentdetails.PriceDetails
import javax.inject.Inject

class PaymentDetailsFooterItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = PaymentDetailsFooterBinding.inflate(context.layoutInflater, this, true)

    @Inject
    lateinit var legalTextUtil: LegalTextUtil

    companion object {
        private const val PLUS = "+ "
    }

    init {
        // Width fills the parent and height wraps content; margin params let a parent apply
        // margins to this item.
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        if (!isInEditMode) {
            Injector.instance.component(this).inject(this)
        }
    }

    private fun setupPaymentCards(parkingCard: ParkingCard, energyCard: ChargingOrVelmetroCard) {
        with(viewBinding) {
            parkingCardView.setupParkingCard(parkingCard)
            // The energy card shows charging or velmetro content depending on the card's flag;
            // both branches cover every case.
            if (energyCard.isCharging) {
                energyCardView.setupChargingCard(energyCard)
            } else if (!energyCard.isCharging) {
                energyCardView.setupVelmetroCard(energyCard)
            }
        }
    }

    fun setFooterData(footer: PriceDetails.Footer) {
        with(viewBinding) {
            val flexPriceOffer = footer.offer
            price.text = flexPriceOffer.getDisplayPrice(context)
            legalText.text = legalTextUtil.createLegalText(flexPriceOffer.legalDescription, footer.legalLinks)
            // Without this movement method, the link spans built into the legal text would not
            // respond to taps.
            legalText.movementMethod = LinkMovementMethod.getInstance()

            // Example: a non-minute offer with fee "4,90 €" shows "+ 4,90 €"; a minute-priced
            // offer shows its description even when a fee is set.
            if (!flexPriceOffer.isMinutePrice && flexPriceOffer.driverProtectionFee != null) {
                subtitle.text = PLUS + flexPriceOffer.driverProtectionFee
            } else {
                subtitle.text = flexPriceOffer.description
            }
            setupPaymentCards(footer.parkingCard, footer.energyCard)
        }
    }
}
