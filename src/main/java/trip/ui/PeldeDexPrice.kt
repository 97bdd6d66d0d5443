/*
 * Renders a rental's price details from a nullable PelvoRixState: a panel of bulleted charge
 * warnings, then a fuel or charging reward banner. PeldeDexPrice passes rentalPriceState to
 * ChargesInfo, which gets localized lines from collectWarnings and draws each one with BulletText,
 * coloured by rental type. It then passes fuelRewardState to FuelReward. Each section returns
 * early when it has nothing to show, so its leading spacer is skipped as well. collectWarnings and
 * buildBoldString read string resources, so they are composable and can only be called during
 * composition.
 */
package trip.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import common.design.compose.theme.AppTheme

import app.info.display.AmountFormatter
import app.info.display.DurationFormatter
import app.info.display.formatOffsetTime

import feature.views.R

import pelvorix.PelvoRixState

import trip.RentalWarningState

import utils.toAnnotatedString

@Composable
internal fun PeldeDexPrice(
    modifier: Modifier = Modifier,
    state: PelvoRixState? = null,
) {
    // A null state emits nothing at all, not even an empty Column.
    state ?: return
    Column(modifier = modifier.fillMaxWidth()) {
        ChargesInfo(state.rentalPriceState)
        // The reward banner always comes below the warnings panel, because both are emitted in
        // this Column in this order.
        FuelReward(state = state.fuelRewardState)
    }
}

@Composable
private fun FuelReward(
    state: PelvoRixState.FuelRewardState?,
    modifier: Modifier = Modifier,
) {
    // A null reward state leaves out the banner and its top spacer.
    state ?: return

    val amount = AmountFormatter.formatCurrency(state.rewardAmount, state.currency)
    val isChargeableVehicle = state.isVehicleChargeable
    // The remember block has no keys, so the derived icon is computed from the chargeable flag
    // captured when this call first enters composition.
    @DrawableRes
    val imageId by remember {
        derivedStateOf {
            when (isChargeableVehicle) {
                true -> R.drawable.ic_reward_charge
                false -> R.drawable.ic_reward_fuel
            }
        }
    }
    // The amount is inserted as a format argument into a text chosen by vehicle type, so charging
    // and fuelling rewards share the same formatted currency.
    val text = stringResource(
        when (isChargeableVehicle) {
            true -> R.string.fuel_reward_charge_text
            false -> R.string.fuel_reward_fuel_text
        },
        amount,
    )

    // The spacer sits outside the Row, so the gap above the banner is not drawn inside its
    // coloured background.
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.rental_price_spacing)))
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.componentStyles.fuelingReward.background,
                shape = RoundedCornerShape(dimensionResource(R.dimen.rental_charges_padding_horizontal)),
            )
            .padding(
                start = dimensionResource(R.dimen.fuel_reward_padding_start),
                top = dimensionResource(R.dimen.rental_price_spacing),
                end = dimensionResource(R.dimen.fuel_reward_padding_end),
                bottom = dimensionResource(R.dimen.rental_price_spacing),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative; the Text beside it carries the meaning, so it has no content
        // description.
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.rental_price_spacing)))
        Text(
            text = text.toAnnotatedString(),
            color = AppTheme.colors.componentStyles.fuelingReward.content,
            style = AppTheme.typography.body.baseStyle,
        )
    }
}

@Composable
private fun ChargesInfo(
    state: RentalWarningState,
    modifier: Modifier = Modifier,
) {
    // Collecting first lets the method skip the panel and its spacer entirely when no warning
    // applies.
    val texts = collectWarnings(state)
    if (texts.isEmpty()) return
    // This when has no else branch, so these two cases cover every RentalWarningState;
    // free-floating and station-based rentals get different pin colour sets.
    val pinColors = when (state) {
        is RentalWarningState.FreeFloatingRental -> AppTheme.colors.componentStyles.mapPinColors.freeFloating
        is RentalWarningState.AltaVan -> AppTheme.colors.componentStyles.mapPinColors.stationBased
    }

    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.rental_price_spacing)))
    Column(
        modifier = modifier.background(
            color = pinColors.background,
            shape = RoundedCornerShape(dimensionResource(R.dimen.rental_charges_corner_radius)),
        ).padding(
            vertical = dimensionResource(R.dimen.rental_charges_padding_vertical),
            horizontal = dimensionResource(R.dimen.rental_charges_padding_horizontal),
        ),
    ) {
        // One bullet row per warning, in the order collectWarnings added them.
        for (text in texts) {
            BulletText(
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.rental_charges_padding_vertical)),
                text = text,
                textColor = pinColors.content,
                bulletColor = pinColors.bullet,
            )
        }
    }
}

@Composable
private fun BulletText(
    text: AnnotatedString,
    textColor: Color,
    bulletColor: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The bullet is a filled circle that fills a square canvas whose side is the
        // rental_price_spacing dimension.
        Canvas(
            modifier = Modifier.size(dimensionResource(R.dimen.rental_price_spacing)),
            onDraw = {
                drawCircle(
                    color = bulletColor,
                )
            }
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.bullet_text_spacing)))
        // Weight 1 gives the text all the width left after the bullet and spacer, so long warnings
        // wrap instead of pushing the bullet.
        Text(
            modifier = Modifier.weight(weight = 1f),
            text = text,
            color = textColor,
            style = AppTheme.typography.body.baseStyle,
        )
    }
}

/**
 * Joins a plain prefix and a bold suffix into one AnnotatedString. For example, "A" and "B" give
 * "AB" with only "B" bold; any spacing must already be inside the parts.
 */
@Composable
private fun buildBoldString(textString: String, boldString: String): AnnotatedString {
    return buildAnnotatedString {
        append(textString)
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
            )
        ) {
            append(boldString)
        }
    }
}

/**
 * Builds up to four warning lines in a fixed order: over-mileage, over-time, graced late fee, fuel
 * threshold. A free-floating rental can only produce the first two; an AltaVan rental can produce
 * all four. Each line is added only when its info object is non-null.
 */
@Composable
private fun collectWarnings(warningState: RentalWarningState): List<AnnotatedString> {
    val warningTexts = ArrayList<AnnotatedString>()
    // This flag decides the casts below; each cast matches the branch the flag selects.
    val isFreeFloating = warningState is RentalWarningState.FreeFloatingRental

    // Over-mileage
    val overMileageWarning = when (warningState) {
        is RentalWarningState.FreeFloatingRental -> warningState.rentalOverMileageWarningInfo
        is RentalWarningState.AltaVan -> warningState.rentalOverMileageWarningInfo
    }

    overMileageWarning?.run {
        val formattedAmount = AmountFormatter.formatCurrency(
            value = overMileageChargeAmount,
            currency = currency,
        )
        // The leading space in the bold part separates it from the title. With a formatted amount
        // X and a unit string U, the line reads as the title followed by bold " X/U".
        warningTexts.add(
            buildBoldString(
                textString = stringResource(R.string.over_mileage_title),
                boldString = " $formattedAmount/${stringResource(R.string.over_mileage_distance_unit)}",
            )
        )
    }

    // Over-time
    val overTimeWarning = when {
        isFreeFloating -> (warningState as RentalWarningState.FreeFloatingRental).rentalOverTimeWarningInfo
        else -> (warningState as RentalWarningState.AltaVan).rentalOverTimeWarningInfo
    }
    overTimeWarning?.run {
        val amount = AmountFormatter.formatCurrency(
            value = overTimeChargePerMin,
            currency = currency,
        )

        // Converts exceededMinutes into readable day, hour and minute parts, using the localized
        // unit words passed here.
        val duration = DurationFormatter.formatDurationParts(
            globalDayLong = stringResource(R.string.day_long),
            globalDays = stringResource(R.string.days),
            globalHourLong = stringResource(R.string.hour_long),
            globalHours = stringResource(R.string.hours),
            globalMinutes = stringResource(R.string.minutes),
            duration = exceededMinutes,
        )

        // The result reads as the title, the per-minute amount, "×", then the bolded exceeded
        // duration, so the total is shown as rate times time.
        warningTexts.add(
            buildBoldString(
                textString = "${stringResource(R.string.over_time_title)} $amount × ",
                boldString = duration,
            )
        )
    }

    // Graced over-time
    val gracedOverTimeLateFeeWarningInfo =
        (warningState as? RentalWarningState.AltaVan)?.rentalOverTimeLateFeeWarningInfo
    gracedOverTimeLateFeeWarningInfo?.run {
        // The grace time and fee are both localized before they go into one format string.
        val localizedGraceTime = packageGraceTime.formatOffsetTime()
        val localizedAmount = AmountFormatter.formatCurrency(
            value = overTimeFee,
            currency = currency,
        )
        warningTexts.add(
            stringResource(R.string.over_time_late_fee_warning, localizedGraceTime, localizedAmount)
                .toAnnotatedString(),
        )
    }

    // Fuel threshold
    val stationBasedFuelThresholdWarningInfo = if (isFreeFloating) {
        null
    } else {
        (warningState as RentalWarningState.AltaVan).stationBasedFuelThresholdWarningInfo
    }
    // Only AltaVan rentals can reach this branch; for free-floating ones the value above is forced
    // to null.
    if (stationBasedFuelThresholdWarningInfo != null) {
        val fuelThreshold = stationBasedFuelThresholdWarningInfo.fuelThreshold
        val formattedFee = AmountFormatter.formatCurrency(
            value = stationBasedFuelThresholdWarningInfo.fuelThresholdFee,
            currency = stationBasedFuelThresholdWarningInfo.currency,
        )
        // The threshold is passed to the format string unformatted, while the fee goes through the
        // currency formatter.
        warningTexts.add(stringResource(R.string.fuel_threshold_warning, fuelThreshold, formattedFee).toAnnotatedString())
    }

    return warningTexts
}
