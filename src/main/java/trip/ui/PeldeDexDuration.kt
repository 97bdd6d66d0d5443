/*
 * Renders a rental's duration panel from an optional progress state: a package end-time caption, a
 * progress bar, and a row of offer chips. The top-level composable reads the offer and the
 * progress bar state once, and shows each section only when its data is present, so a null state
 * yields an empty full-width column. The offer row dispatches on the offer's subtype to one of
 * three private views, which share the duration formatter and the mileage formatter. All text,
 * sizes and colors come from resources and the app theme, so every helper has to run inside
 * composition.
 */
package trip.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import app.info.display.DurationFormatter
import app.info.display.MultiUnitDuration
import app.info.display.formatOffsetTime
import app.info.display.formatRelativeOffsetDateTime

import app.zalvatia.PeldeDexProgressState

import common.design.compose.theme.AppTheme

import datetime.isInPast
import datetime.isToday
import datetime.isTomorrow

import feature.views.R

import java.text.NumberFormat
import java.util.Currency

import model.rentals.DistanceUnit

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.FormatStyle

import trip.TripOffer.Minute
import trip.TripOffer.NoOffer
import trip.TripOffer.Package

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PeldeDexDuration(
    modifier: Modifier = Modifier,
    state: PeldeDexProgressState? = null,
) {
    // Both values are null when state is null, which hides every section below.
    val tripOffer = state?.rentalPackageType
    val progress = state?.progressBarState

    Column(modifier = modifier.fillMaxWidth()) {
        // Only a Package offer gets the end-time caption, and the smart cast is what makes
        // packageEndTime readable here.
        if (tripOffer is Package) {
            Text(
                text = formatPackageEndTime(tripOffer.packageEndTime),
                style = AppTheme.typography.footNote.captionStyle,
                color = AppTheme.colors.onPrimary,
                modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.rental_duration_spacing))
            )
        }
        if (progress != null) {
            val barColor = AppTheme.colors.componentStyles.statusColors.loading
            // An expired progress turns the filled part to the theme's on-error color, while the
            // track keeps the secondary loading color in both cases.
            val indicatorColor = when (progress.isExpired) {
                true -> AppTheme.colors.onError
                false -> barColor.progressBarPrimary
            }
            // Padding comes before clip in the chain, so the rounded corners are cut around the
            // bar itself rather than around its padded area.
            LinearProgressIndicator(
                progress = progress.progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(id = R.dimen.rental_duration_spacing))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.rental_duration_corner_radius))),
                color = indicatorColor,
                backgroundColor = barColor.progressBarSecondary,
            )
        }
        if (tripOffer != null) {
            // FlowRow wraps the chips onto a new line when they do not fit the available width.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(id = R.dimen.rental_duration_offer_row_padding)),
                horizontalArrangement = Arrangement.Start,
            ) {
                // Minute shows a duration chip and a mileage chip, NoOffer shows only the elapsed
                // duration, and Package shows only the mileage text, because its end time is
                // already in the caption above.
                when (tripOffer) {
                    is Minute -> {
                        MinuteView(packageType = tripOffer)
                    }
                    is NoOffer -> {
                        NoOfferView(packageType = tripOffer)
                    }
                    is Package -> {
                        PackageView(packageType = tripOffer)
                    }
                }
            }
        }
    }
}

/**
 * Draws nothing at all when text is null, so a missing mileage line removes the whole chip, icon
 * included. The icon is tinted with the unselected chip's content color, and a spacer on each side
 * of the label keeps it off the chip's edges.
 */
@Composable
private fun ItemChip(text: CharSequence?, @DrawableRes imageResId: Int) {
    if (text != null) {
        Row(
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.rental_duration_chip_padding))
                .background(
                    color = AppTheme.colors.componentStyles.chipColors.unselectedChip.background,
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.rental_duration_corner_radius))
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = imageResId),
                colorFilter = ColorFilter.tint(color = AppTheme.colors.componentStyles.chipColors.unselectedChip.content),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.rental_duration_spacing)))
            // Text has separate overloads for String and AnnotatedString, so the label is routed
            // by its runtime type.
            when (text) {
                is String -> {
                    Text(
                        text = text,
                        style = AppTheme.typography.footNote.primaryStyle,
                    )
                }
                is AnnotatedString -> {
                    Text(
                        text = text,
                        style = AppTheme.typography.footNote.primaryStyle,
                    )
                }
            }
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.rental_duration_spacing)))
        }
    }
}

@Composable
private fun RowScope.MinuteView(packageType: Minute) {
    // Builds a label with the elapsed duration in bold, followed by the per-minute price when a
    // currency is known. For example, pricePerMin 0.29 gives the duration followed by " x 0.29 "
    // and the currency symbol.
    val tripDurationMinutesCharSequence = buildAnnotatedString {
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold,
            )
        ) {
            append(formatToUserDuration(packageType.currentTripDuration))
        }
        if (packageType.currency != null) {
            val minutePriceFormatted = "${packageType.pricePerMin} ${packageType.currency?.symbol}"
            append(" x $minutePriceFormatted")
        }
    }
    ItemChip(text = tripDurationMinutesCharSequence, imageResId = R.drawable.ic_rental_duration)

    // The weighted spacer pushes the mileage chip to the row's end; weight is reachable because
    // this function extends RowScope.
    Spacer(modifier = Modifier.weight(1f))

    ItemChip(
        text = formatMileage(
            value = packageType.includedMileage,
            description = packageType.offerDescription,
            overMileagePrice = packageType.overMileagePrice,
            currency = packageType.currency,
            distanceUnit = packageType.distanceUnit
        ),
        imageResId = R.drawable.ic_rental_mileage
    )
}

/**
 * Shows the elapsed duration as a single chip-styled text with no icon.
 */
@Composable
private fun NoOfferView(packageType: NoOffer) {
    val text = formatToUserDuration(packageType.currentTripDuration)
    Text(
        text = text,
        style = AppTheme.typography.footNote.primaryStyle,
        modifier = Modifier
            .background(
                color = AppTheme.colors.componentStyles.chipColors.unselectedChip.background,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.rental_duration_corner_radius))
            )
            .padding(dimensionResource(id = R.dimen.rental_duration_spacing))
    )
}

@Composable
private fun PackageView(packageType: Package) {
    // When formatMileage returns null, the package view draws nothing.
    formatMileage(
        value = packageType.includedMileage,
        description = packageType.offerDescription,
        overMileagePrice = packageType.overMileagePrice,
        currency = packageType.currency,
        distanceUnit = packageType.distanceUnit
    )?.let {
        Text(
            text = it,
            style = AppTheme.typography.footNote.primaryStyle,
            modifier = Modifier
                .background(
                    color = AppTheme.colors.componentStyles.chipColors.unselectedChip.background,
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.rental_duration_corner_radius))
                )
                .padding(dimensionResource(id = R.dimen.rental_duration_spacing))
        )
    }
}

/**
 * Fills the string resource with two arguments: the relative date in long style, lowercased so it
 * can sit mid-sentence, and then the time of day.
 */
@Composable
private fun buildPackageEndTimeString(time: OffsetDateTime, @StringRes id: Int) =
    stringResource(
        id,
        time.formatRelativeOffsetDateTime(
            LocalContext.current,
            FormatStyle.LONG
        ).lowercase(),
        time.formatOffsetTime()
    )

// Included mileage if any, else the price per extra distance unit, else the offer description.
@Composable
private fun formatMileage(
    value: Int?,
    description: String?,
    overMileagePrice: Double? = null,
    currency: Currency? = null,
    distanceUnit: DistanceUnit?
): String? {
    // getInstance uses the default locale, so the included mileage gets locale grouping; for
    // example, 1500 becomes "1,500" in an English locale.
    val numberFormat = NumberFormat.getInstance()
    @StringRes val distanceUnitResId = distanceUnit?.shortStringResource
    // A missing unit gives an empty label, which leaves the surrounding spaces in the text.
    val packageDistanceUnit = distanceUnitResId?.let { stringResource(id = it) } ?: ""
    return when {
        // A value of 0 or less counts as no included mileage and falls through to the price
        // branch.
        value != null && value > 0 -> {
            "${numberFormat.format(value)} $packageDistanceUnit ${stringResource(R.string.rental_mileage_included)}"
        }
        // The price is interpolated as a raw Double rather than through numberFormat. For example,
        // 0.25 gives "+ 0.25 " followed by the currency symbol, " / " and the unit label.
        overMileagePrice != null && currency != null -> {
            "+ $overMileagePrice ${currency.symbol} / $packageDistanceUnit"
        }
        // An empty description is treated like a missing one, so the result is null.
        description != null && description.isNotEmpty() -> {
            description
        }
        else -> null
    }
}

/**
 * An end time in the past shows the ended text. Any other end time, whether today, tomorrow or
 * later, is formatted with the same end-time resource through buildPackageEndTimeString.
 */
@Composable
private fun formatPackageEndTime(packageEndTime: OffsetDateTime): String =
    when {
        packageEndTime.isInPast() -> {
            stringResource(R.string.rental_package_ended)
        }
        packageEndTime.isToday() || packageEndTime.isTomorrow() -> {
            buildPackageEndTimeString(packageEndTime, R.string.rental_package_end_time)
        }
        else -> {
            buildPackageEndTimeString(packageEndTime, R.string.rental_package_end_time)
        }
    }

/**
 * Unit labels come from resources, so the duration text follows the app language.
 */
@Composable
private fun formatToUserDuration(duration: MultiUnitDuration) =
    DurationFormatter.formatDuration(LocalContext.current, duration)
