/*
 * Renders a rental's price warnings and fuel reward from presenter state. The presenter is
 * attached in onStart and detached in onStop. While attached it pushes PeldeDexState into
 * updateState, which hides the charge panel while loading. Once loaded, updateState dispatches to
 * the free-floating or station-based branch and to the fuel-reward branch. Each branch sets the
 * visibility of its bullets and texts from which warnings are non-null, fills in the text, and
 * then applies that branch's colour set. Texts are built from PriceFormatter, DurationFormatter or
 * DurationFormatter2 output, sometimes with a bold tail added by styleTextToBold.
 */
package trip.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import bk.LifecycleAware
import bk.bindState
import feature.views.R
import framework.PresenterView
import java.util.Currency
import kh.viewInjector
import lh.EmbeddedBalancesComponent
import sj.RentalPriceInfoBinding
import trip.PeldeDexState
import trip.FuelState
import trip.OverMileageWarningInfo
import trip.RentalPricePresenter
import trip.RentalPriceState
import trip.RentalWarnings
import trip.StationFuelThresholdWarningInfo
import utils.marked
import wd.DurationFormatter
import wd.DurationFormatter2
import wd.ExceededTime
import wd.PriceFormatter
import yd.context
import yd.layoutInflater

class PeldeDexPriceInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle), PresenterView<PeldeDexState>, LifecycleAware {

    companion object {
        /**
         * Literal multiplier sign placed between the per-minute price and the bold duration in the
         * over-time text.
         */
        private const val MINUTE_MULTIPLIER_PLACEHOLDER = "x"
    }

    /**
     * Must be set before onStart runs. Outside edit mode the injector call in init sets it; in
     * edit mode nothing does, so onStart would throw.
     */
    lateinit var presenter: RentalPricePresenter

    /**
     * Inflates with attachToParent true, so the layout becomes this FrameLayout's child. It is
     * declared above init, so it already exists when injection and bindState run there.
     */
    private val viewBinding = RentalPriceInfoBinding.inflate(context.layoutInflater, this, true)

    init {
        // Skips injection and state binding in the layout editor, where the dependencies are not
        // available.
        if (!isInEditMode) {
            viewInjector(this, PeldeDexPriceInfoView::class.java, this, EmbeddedBalancesComponent::class.java)
            bindState(this)
        }
    }

    private fun addFreeFloatingPriceInfoBulletPoints(shouldHideBulletPoint: Boolean) {
        with(viewBinding) {
            // The bullets are visible only when the argument is true. The caller passes "both
            // warnings present", so a single free-floating warning shows no bullet.
            overTimeChargeBullet.isVisible = shouldHideBulletPoint
            overMileageChargeBullet.isVisible = shouldHideBulletPoint
        }
    }

    private fun addStationBasedPriceInfoBulletPoints(
        shouldShowOvertimeCharge: Boolean,
        shouldShowLateFeeCharge: Boolean,
        shouldShowOverMileageCharge: Boolean,
        shouldShowFuelWarning: Boolean
    ) {
        with(viewBinding) {
            // Unlike the free-floating path, each station-based bullet follows its own warning
            // alone.
            overTimeChargeBullet.isVisible = shouldShowOvertimeCharge
            overTimeLateFeeChargeBullet.isVisible = shouldShowLateFeeCharge
            overMileageChargeBullet.isVisible = shouldShowOverMileageCharge
            fuelThresholdChargeBullet.isVisible = shouldShowFuelWarning
        }
    }

    private fun hideFuelReward() {
        // Both the container and the text are hidden; showFuelReward sets both visible again.
        viewBinding.fuelRewardLayout.isVisible = false
        viewBinding.fuelReward.isVisible = false
    }

    private fun hidePriceInfo() {
        // Only the charge panel is hidden here; the fuel reward keeps its current visibility.
        viewBinding.overChargeLayout.isVisible = false
    }

    private fun setBulletColors(color: ColorStateList) {
        with(viewBinding) {
            // All four bullets receive the same tint, including ones the free-floating path never
            // makes visible.
            ViewCompat.setBackgroundTintList(overTimeChargeBullet, color)
            ViewCompat.setBackgroundTintList(overTimeLateFeeChargeBullet, color)
            ViewCompat.setBackgroundTintList(overMileageChargeBullet, color)
            ViewCompat.setBackgroundTintList(fuelThresholdChargeBullet, color)
        }
    }

    private fun setFreeFloatingColors() {
        with(viewBinding) {
            overTimeCharge.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.a
                )
            )
            overMileageCharge.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.a
                )
            )
            ViewCompat.setBackgroundTintList(
                overChargeLayout,
                ContextCompat.getColorStateList(this.context, R.color.f)
            )

            // The bullet tint comes from a different colour resource than the charge text.
            val bulletColor = ColorStateList.valueOf(this.context.getColor(R.color.e))

            setBulletColors(bulletColor)
        }
    }

    private fun setOvertimeWarningText(overTimeChargePerMin: Double, currency: Currency, exceededMinutes: ExceededTime) {
        // Builds the plain prefix as "<label> <price> x " with a trailing space so the bold
        // duration follows it directly. For example, label L, price P and duration D give "L P x
        // D", with only D in bold.
        val overTimeText = "${context.getString(R.string.F)} ${PriceFormatter.format(overTimeChargePerMin, currency)} ${MINUTE_MULTIPLIER_PLACEHOLDER} "
        val minutesMultiplierText = DurationFormatter.format(context, exceededMinutes)
        viewBinding.overTimeCharge.text = styleTextToBold(overTimeText, minutesMultiplierText)
    }

    private fun setStationBasedColors() {
        with(viewBinding) {
            overTimeCharge.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.l
                )
            )

            overTimeLateFeeCharge.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.l
                )
            )
            overMileageCharge.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.l
                )
            )
            fuelThresholdCharge.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.l
                )
            )

            ViewCompat.setBackgroundTintList(
                overChargeLayout,
                ContextCompat.getColorStateList(this.context, R.color.m)
            )

            // In the station-based scheme, texts and bullets share the same colour resource.
            val bulletColor = ColorStateList.valueOf(this.context.getColor(R.color.l))

            setBulletColors(bulletColor)
        }
    }

    private fun setupFuelReward(fuelState: FuelState) {
        // Exhaustive over the two FuelState cases: a reward shows the amount, and NoFuelReward
        // hides both the layout and the text.
        when (fuelState) {
            is FuelState.FuelReward -> {
                showFuelReward(
                    fuelState.amount,
                    fuelState.currency,
                    fuelState.isVehicleChargeable
                )
            }
            FuelState.NoFuelReward -> {
                hideFuelReward()
            }
        }
    }

    private fun setupRentalPriceInfo(rentalPriceState: RentalPriceState) {
        // Either branch fully sets the visibility of the panel and of its own bullets and texts,
        // so a new state replaces the previous one.
        when (rentalPriceState) {
            is RentalPriceState.StationBasedPriceInfo -> {
                showStationBasedPriceChargeInfo(rentalPriceState)
            }
            is RentalPriceState.FreeFloatingPriceInfo -> {
                showFreeFloatingPriceChargeInfo(rentalPriceState)
            }
        }
    }

    private fun showFreeFloatingOverTimeWarning(rentalOverTimeWarningInfo: RentalWarnings.OverTimeWarningInfo?) {
        // The text's visibility follows the warning even when the panel is visible because of a
        // mileage warning alone.
        viewBinding.overTimeCharge.isVisible = rentalOverTimeWarningInfo != null
        rentalOverTimeWarningInfo?.let {
            setOvertimeWarningText(it.overTimeChargePerMin, it.currency, it.exceededMinutes)
        }
    }

    private fun showFreeFloatingPriceChargeInfo(freeFloatingPriceInfo: RentalPriceState.FreeFloatingPriceInfo) {
        val hasOverTimeWarning = freeFloatingPriceInfo.overTimeWarning != null
        val hasOverMileageWarning = freeFloatingPriceInfo.overMileageWarning != null

        // The panel is shown if either warning exists, while the bullets need both.
        val chargeWarningsExists = hasOverMileageWarning || hasOverTimeWarning

        addFreeFloatingPriceInfoBulletPoints(hasOverMileageWarning && hasOverTimeWarning)

        viewBinding.overChargeLayout.isVisible = chargeWarningsExists
        showFreeFloatingOverTimeWarning(freeFloatingPriceInfo.overTimeWarning)
        showOverMileageWarning(freeFloatingPriceInfo.overMileageWarning)
        // Colours are applied after the texts, on every update, so switching from the
        // station-based branch restores this colour set.
        setFreeFloatingColors()
    }

    private fun showFuelReward(fuelRewardAmount: Double, currency: Currency, isVehicleChargeable: Boolean) {
        val formattedAmount = PriceFormatter.format(fuelRewardAmount, currency)

        // With isVehicleChargeable true this gives drawable b; otherwise it is null and the elvis
        // below falls back to drawable e.
        val fuelRewardIconRes =
            if (isVehicleChargeable) {
                R.drawable.b
            } else null

        val iconResId = fuelRewardIconRes ?: R.drawable.e
        viewBinding.apply {
            // The flag also picks the string resource (i or k); the formatted amount is its only
            // format argument.
            fuelReward.text = if (isVehicleChargeable) this.context.getString(R.string.i, formattedAmount).marked() else this.context.getString(R.string.k, formattedAmount).marked()
            fuelRewardIcon.setImageResource(iconResId)
            fuelRewardLayout.isVisible = true
            fuelReward.isVisible = true
        }
    }

    private fun showOverMileageWarning(rentalOverMileageWarningInfo: OverMileageWarningInfo?) {
        val showOverMileageWarnings = rentalOverMileageWarningInfo != null
        viewBinding.overMileageCharge.isVisible = showOverMileageWarnings

        if (showOverMileageWarnings) {
            // The non-null assertion holds because the guard above is the same null check. A
            // separate boolean does not smart-cast, hence the explicit assertion.
            val chargePerMile = rentalOverMileageWarningInfo!!.chargePerMile
            val priceText = context.getString(R.string.G)
            // The label stays plain, and " <price>/<unit>" is bold. For example, label L, price P
            // and unit U give "L P/U", with " P/U" bold.
            viewBinding.overMileageCharge.text = styleTextToBold(
                priceText,
                " ${PriceFormatter.format(chargePerMile, rentalOverMileageWarningInfo.currency)}/${context.getString(R.string.z)}"
            )
        }
    }

    private fun showStationBasedFuelWarning(stationBasedFuelThresholdWarningInfo: StationFuelThresholdWarningInfo?) {
        viewBinding.fuelThresholdCharge.isVisible = stationBasedFuelThresholdWarningInfo != null
        stationBasedFuelThresholdWarningInfo?.let {
            // The threshold is passed unformatted as the first format argument, and the charge is
            // passed price-formatted as the second.
            viewBinding.fuelThresholdCharge.text = context.getString(
                R.string.I,
                it.fuelThreshold,
                PriceFormatter.format(it.charge, it.currency)
            ).marked()
        }
    }

    private fun showStationBasedLateFeeOverWarning(lateFeeWarning: RentalWarnings.LateFeeWarningInfo?) {
        viewBinding.overTimeLateFeeCharge.isVisible = lateFeeWarning != null
        lateFeeWarning?.let {
            // The late duration uses DurationFormatter2 without a context, unlike the over-time
            // text, which uses DurationFormatter with the view context.
            val lateDuration = DurationFormatter2.format(it.lateDuration)
            val lateFee = PriceFormatter.format(it.lateFee, it.currency)
            viewBinding.overTimeLateFeeCharge.text = context.getString(R.string.H, lateDuration, lateFee).marked()
        }
    }

    private fun showStationBasedOverTimeWarning(rentalOverTimeWarningInfo: RentalWarnings.OverTimeWarningInfo?) {
        viewBinding.overTimeCharge.isVisible = rentalOverTimeWarningInfo != null
        // Produces the same text as the free-floating over-time path; only the surrounding colours
        // and bullets differ.
        rentalOverTimeWarningInfo?.let { warning ->
            setOvertimeWarningText(warning.overTimeChargePerMin, warning.currency, warning.exceededMinutes)
        }
    }

    private fun showStationBasedPriceChargeInfo(stationBasedPriceInfo: RentalPriceState.StationBasedPriceInfo) {
        val hasLateFeeWarning = stationBasedPriceInfo.lateFeeWarning != null
        val hasOverTimeWarning = stationBasedPriceInfo.overTimeWarning != null
        val hasOverMileageWarning = stationBasedPriceInfo.overMileageWarning != null
        val hasFuelWarning = stationBasedPriceInfo.fuelThresholdWarning != null


        // Any one of the four warnings is enough to show the panel. With none, the panel is
        // hidden, and each text below hides itself.
        val chargeWarningsExists = hasOverMileageWarning || hasOverTimeWarning || hasLateFeeWarning || hasFuelWarning

        viewBinding.overChargeLayout.isVisible = chargeWarningsExists

        addStationBasedPriceInfoBulletPoints(
            hasOverTimeWarning,
            hasLateFeeWarning,
            hasOverMileageWarning,
            hasFuelWarning
        )

        showOverMileageWarning(stationBasedPriceInfo.overMileageWarning)
        showStationBasedOverTimeWarning(stationBasedPriceInfo.overTimeWarning)
        showStationBasedLateFeeOverWarning(stationBasedPriceInfo.lateFeeWarning)
        showStationBasedFuelWarning(stationBasedPriceInfo.fuelThresholdWarning)
        // Runs last so the station-based colours override whatever the free-floating path set on
        // shared views.
        setStationBasedColors()
    }

    private fun styleTextToBold(normalText: String, boldText: String): SpannableStringBuilder {
        // The span covers only the appended range. For example, a 10-char normal part and a 4-char
        // bold part give bold on indices 10 to 14. INCLUSIVE_EXCLUSIVE means text inserted at the
        // span's start would also be bold.
        return SpannableStringBuilder()
            .append(normalText)
            .append(boldText, StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    override fun onStart() {
        // Attaching lets the presenter start delivering states to updateState.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun updateState(state: PeldeDexState) {
        // The comparison with == treats Loading as a single value. Any state other than Loading
        // and LoadedRentalState changes nothing on screen.
        if (state == PeldeDexState.Loading) {
            hidePriceInfo()
        } else if (state is PeldeDexState.LoadedRentalState) {
            // The fuel reward is set up before the price info; neither touches the other's views.
            setupFuelReward(state.fuelState)
            setupRentalPriceInfo(state.rentalPriceState)
        }
    }
}
