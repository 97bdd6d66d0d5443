/*
 * Shows a charging-reward card driven by a presenter. At construction the view injects its
 * dependencies and registers with the lifecycle dispatcher. It then hands itself to the presenter
 * in onStart and detaches in onStop. States arrive through updateState, which either hides the
 * charge container or shows it and fills in the reward message plus the battery text, icon and
 * tint. Fuel thresholds in the companion object pick the icon drawable and switch colors to the
 * accent color at low levels.
 */
package com.prironia.trip.information.edinfocard.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import sysalio.velbetia.sdk.charging.ChargingReward
import sysalio.velbetia.sdk.databinding.EdInfoCardBinding
import sysalio.velbetia.sdk.edpresenter.EdInfoCardPresenter
import sysalio.velbetia.sdk.edstate.EdInfoCardState
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.formatting.PriceFormatter
import sysalio.velbetia.sdk.injection.Injection
import sysalio.velbetia.sdk.uicore.LifecycleDispatcher
import sysalio.velbetia.sdk.uicore.LifecycleListener
import sysalio.velbetia.sdk.uicore.StateView
import com.prironia.R
import java.util.Locale
import javax.inject.Inject

class EdInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleListener, StateView<EdInfoCardState> {

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    internal lateinit var presenter: EdInfoCardPresenter

    /**
     * Declared before init, so the layout is inflated and attached as this FrameLayout's child
     * before injection runs.
     */
    private val viewBinding: EdInfoCardBinding = EdInfoCardBinding.inflate(context.layoutInflater, this, true)

    init {
        // Layout previews run in edit mode without the injection graph, so injection and
        // registration are skipped and both lateinit fields stay uninitialized there.
        if (!isInEditMode) {
            Injection.instance.component(this)
                .injectEdInfoCard(this)

            // Must come after injection because lifecycleDispatcher is a lateinit field filled by
            // the injector.
            lifecycleDispatcher.register(this)
        }
    }

    override fun onStart() {
        // Attaching here and detaching in onStop bracket the period in which this view is handed
        // to the presenter.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    /**
     * Expression body returning the Unit of whichever branch runs; Charge passes on a fuel level
     * that may be null.
     */
    override fun updateState(state: EdInfoCardState) =
        when (state) {
            EdInfoCardState.Hidden -> hideCharge()
            is EdInfoCardState.Charge -> showCharge(state.fuelLevel, state.chargingReward)
        }

    private fun hideCharge() {
        viewBinding.chargeContainer.visibility = View.GONE
    }

    private fun showCharge(fuelLevel: Int?, chargingReward: ChargingReward) {
        viewBinding.chargeContainer.visibility = View.VISIBLE
        setChargeReward(chargingReward)
        setFuelLevel(fuelLevel)
    }

    private fun setChargeReward(reward: ChargingReward) {
        val amount = reward.amount
        viewBinding.chargeRewardText.text =
            if (amount != null && amount > 0f) {
                String.format(
                    Locale.US, resources.getString(R.string.current_rental_battery_low_info_msg),
                    formatRewardText(reward) + " " + resources.getString(R.string.global_credits)
                )
            }
            else {
                resources.getString(R.string.trip_information_info_card_no_charging_reward)
            }
    }

    private fun setFuelLevel(fuelLevel: Int?) {
        val batteryView = viewBinding.batteryStatusText

        // A null level shows empty status text and treats the level as 75 for icon and tint,
        // giving ic_battery_s_24dp with primary colors.
        if (fuelLevel == null) {
            setChargeIcon(FUEL_LEVEL_75)
            setBatteryStatusTextColor(FUEL_LEVEL_75)
            batteryView.setTextColor(androidx.core.content.ContextCompat.getColor(batteryView.context, R.color.global_text_primary))
            batteryView.text = ""
        }
        else {
            // setBatteryStatusTextColor at the end of this branch sets the color again, so its
            // rule decides the final color: level 25 ends up accent, 26 primary.
            batteryView.setTextColor(
                if (fuelLevel < FUEL_LEVEL_25) androidx.core.content.ContextCompat.getColor(batteryView.context, R.color.global_accent_primary) else androidx.core.content.ContextCompat.getColor(batteryView.context, R.color.global_text_primary)
            )

            batteryView.text = String.format(
                Locale.US,
                batteryView.resources.getString(R.string.current_rental_battery_status),
                fuelLevel.toString()
            )

            // Example: level 40 gives ic_battery_m_24dp with the icon primary tint and primary
            // text, while level 10 gives ic_battery_l_24dp with the accent color on both.
            setChargeIcon(fuelLevel)
            setBatteryStatusTextColor(fuelLevel)
        }
    }

    private fun setChargeIcon(level: Int) {
        viewBinding.chargeIcon.apply {
            setImageResource(chargeIconRes(level))
            // SRC_IN keeps the drawable's shape but replaces its colors with the tint.
            this.setColorFilter(
                androidx.core.content.ContextCompat.getColor(this.context, if (level <= FUEL_LEVEL_25) R.color.global_accent_primary else R.color.global_icon_primary),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    private fun setBatteryStatusTextColor(level: Int) {
        val textColor = if (level > FUEL_LEVEL_25) R.color.global_text_primary else R.color.global_accent_primary
        viewBinding.batteryStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, textColor))
    }

    companion object {
        private const val FUEL_LEVEL_25 = 25
        private const val FUEL_LEVEL_50 = 50
        private const val FUEL_LEVEL_75 = 75
        private const val FUEL_LEVEL_90 = 90

        /**
         * Reached only with a positive amount; with a currency the amount goes through
         * PriceFormatter, otherwise it is shown with toString, and a null amount throws.
         */
        private fun formatRewardText(reward: ChargingReward) =
            reward.amount?.let {
                if (reward.currency != null) {
                    PriceFormatter.format(reward.amount!!.toFloat(), reward.currency, true)
                }
                else {
                    reward.amount.toString()
                }
            }
                ?: throw RuntimeException("Cannot format null reward")

        private fun chargeIconRes(fuelLevel: Int?): Int {
            // Branches are tested top to bottom, so each range starts after the previous one: 0–25
            // gives l, 26–50 m, 51–90 s, above 90 f, and null or negative s.
            return when {
                fuelLevel == null || fuelLevel < 0 -> R.drawable.ic_battery_s_24dp
                fuelLevel <= FUEL_LEVEL_25 -> R.drawable.ic_battery_l_24dp
                fuelLevel <= FUEL_LEVEL_50 -> R.drawable.ic_battery_m_24dp
                fuelLevel <= FUEL_LEVEL_90 -> R.drawable.ic_battery_s_24dp
                else -> R.drawable.ic_battery_f_24dp
            }
        }

    }
}
