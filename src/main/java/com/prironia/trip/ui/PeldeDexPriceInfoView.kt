/*
 * Builds a price summary with an over-time charge line, an over-mileage charge line and a fuel
 * reward or deposit line. setupPriceChargeInfo is the single entry point. It repeats the
 * conditions the two charge methods use to decide whether the charge container and the bullets are
 * shown. Each show method then sets its own line to visible or gone, so any line with incomplete
 * data is hidden.
 */
package com.prironia.trip.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import sysalio.velbetia.sdk.format.PriceFormatter
import sysalio.velbetia.sdk.format.UserDuration
import sysalio.velbetia.sdk.format.DurationFormatter
import sysalio.velbetia.sdk.databinding.PeldeDexPriceInfoBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.trip.PeldeDexPriceInfo
import com.prironia.R
import java.util.Currency

class PeldeDexPriceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout directly to this FrameLayout.
     */
    private val viewBinding = PeldeDexPriceInfoBinding.inflate(context.layoutInflater, this, true)

    /**
     * Bullets are shown only when both charge lines appear, so a single charge line is shown
     * without a bullet.
     */
    private fun addBulletPointsToPriceCharge(hasMultipleCharges: Boolean) {
        viewBinding.overTimeChargeBullet.visibility = if (hasMultipleCharges) View.VISIBLE else View.GONE
        viewBinding.overMileageChargeBullet.visibility = if (hasMultipleCharges) View.VISIBLE else View.GONE
    }

    private fun hideFuelReward() {
        viewBinding.fuelRewardLayout.visibility = View.GONE
        viewBinding.fuelReward.visibility = View.GONE
    }

    /**
     * Both an amount and a currency are needed; without either, the whole fuel row is hidden.
     */
    private fun showFuel(fuelRewardAmount: Double?, currency: Currency?, isVehicleChargeable: Boolean) {
        if (fuelRewardAmount != null && currency != null) {
            showFuelReward(fuelRewardAmount, currency, isVehicleChargeable)
        } else {
            hideFuelReward()
        }
    }

    private fun showFuelReward(fuelRewardAmount: Double, currency: Currency, isVehicleChargeable: Boolean) {
        // Chargeable vehicles get the reward icon and reward text; all others get the info icon
        // and the deposit-enrolled text.
        val icon = if (isVehicleChargeable) R.drawable.ic_reward_light else R.drawable.ic_info_blue
        val priceText = PriceFormatter.format(fuelRewardAmount, currency, true)

        val text = if (isVehicleChargeable) {
            context.getString(R.string.trip_ui_current_rental_fuel_reward, priceText)
        } else {
            context.getString(R.string.trip_ui_current_rental_fuel_deposit_enrolled, priceText)
        }

        viewBinding.fuelReward.text = text
        viewBinding.fuelIcon.setImageResource(icon)
        viewBinding.fuelRewardLayout.visibility = View.VISIBLE
        viewBinding.fuelReward.visibility = View.VISIBLE
    }

    private fun showOverMileageWarning(overMileageChargeAmount: Double?, currency: Currency?, hasExceededMileage: Boolean, isMileageIncluded: Boolean) {
        // All four conditions must hold, matching hasOverMileageWarning in setupPriceChargeInfo.
        // An amount of 0.25 with a € symbol gives the regular label followed by a bold " 0.25 €/"
        // and the per-km string.
        if (overMileageChargeAmount != null && currency != null && hasExceededMileage && isMileageIncluded) {
            val firstPart = context.getString(R.string.trip_ui_current_rental_price_over_package_mileage_limit)
            val symbol = currency.symbol
            val kmText = context.getString(R.string.trip_ui_per_km)

            val fullText = styleTextToBold(firstPart, " $overMileageChargeAmount $symbol/$kmText")

            viewBinding.overMileageCharge.text = fullText
            viewBinding.overMileageCharge.visibility = View.VISIBLE
        } else {
            viewBinding.overMileageCharge.visibility = View.GONE
        }
    }

    private fun showOverTimeWarning(overTimeChargeAmount: Double?, exceededMinutes: UserDuration?, currency: Currency?) {
        if (overTimeChargeAmount != null && exceededMinutes != null && currency != null) {
            val firstPart = context.getString(R.string.trip_ui_current_rental_price_exceeded_time)
            // Double.toString formats the amount, so 0.5 becomes "0.5" with no currency rounding.
            val secondPart = overTimeChargeAmount.toString()
            val symbol = currency.symbol

            val firstPartAmendedWithPrice = "$firstPart $secondPart $symbol x "
            // Only the formatted exceeded duration is bold; the label, price, symbol and " x "
            // stay regular.
            val overTimeChargeText = styleTextToBold(firstPartAmendedWithPrice, DurationFormatter.format(context, exceededMinutes))

            viewBinding.overTimeCharge.text = overTimeChargeText
            viewBinding.overTimeCharge.visibility = View.VISIBLE
        } else {
            viewBinding.overTimeCharge.visibility = View.GONE
        }
    }

    /**
     * The span starts at the end of normalText, so "ab" plus "cd" makes characters 2 to 4 bold.
     */
    private fun styleTextToBold(normalText: String, boldText: String): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append(normalText)
            val bold = StyleSpan(Typeface.BOLD)
            val start = length
            append(boldText)
            val end = length
            setSpan(bold, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    fun setupPriceChargeInfo(peldeDexPriceInfo: PeldeDexPriceInfo) {
        // These checks repeat the conditions inside showOverTimeWarning and
        // showOverMileageWarning, so the container and bullets match the lines actually shown.
        val hasOverTimeChargeWarning = peldeDexPriceInfo.overTimeChargeAmount != null
            && peldeDexPriceInfo.exceededMinutes != null
            && peldeDexPriceInfo.currency != null

        val hasOverMileageWarning = peldeDexPriceInfo.hasExceededMileage
            && peldeDexPriceInfo.overMileageChargeAmount != null
            && peldeDexPriceInfo.currency != null
            && peldeDexPriceInfo.isMileageIncluded

        val hasMultipleCharges = hasOverMileageWarning && hasOverTimeChargeWarning

        addBulletPointsToPriceCharge(hasMultipleCharges)
        // The container is hidden only when neither charge line would appear.
        viewBinding.overChargeLayout.visibility = if(hasOverMileageWarning || hasOverTimeChargeWarning) View.VISIBLE else View.GONE

        showOverTimeWarning(peldeDexPriceInfo.overTimeChargeAmount, peldeDexPriceInfo.exceededMinutes, peldeDexPriceInfo.currency)
        showOverMileageWarning(peldeDexPriceInfo.overMileageChargeAmount, peldeDexPriceInfo.currency, peldeDexPriceInfo.hasExceededMileage, peldeDexPriceInfo.isMileageIncluded)
        showFuel(peldeDexPriceInfo.fuelRewardAmount, peldeDexPriceInfo.currency, peldeDexPriceInfo.isVehicleChargeable)
    }
}
