/*
 * Renders one credit record as a white, shadowed, rounded card with three parts: a header row with
 * the type icon, title and state label; a row with the validity text and available amount, with a
 * caption row under it; and a BalanceRecordBar at the bottom. The record's State drives most of
 * the look: card opacity, icon tint, the highlight colour for expiring records, the caption
 * wording, and which date and phrasing the validity text uses. The validity text is built by
 * getValidityText, which calls getRelevantDate and then formatValidity. formatValidity counts
 * calendar days from today. The helpers that return values use exhaustive when expressions, so
 * adding an enum value will not compile until each of them handles it.
 */
package credits.ui.records.views

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import common.design.compose.theme.AppTheme
import common.design.compose.theme.getSpDimen
import datetime.toSystemZone
import app.info.display.formatLongDate
import app.info.display.formatZonedDateTimeShort
import feature.credits.R
import model.Record
import model.RecordType
import model.State
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

@Composable
fun BalanceRecord(record: Record) {

    // The context is read here because formatValidity is a plain function and needs
    // Context.getString, since stringResource only works inside composables.
    val context = LocalContext.current

    // Records that are not usable right now are drawn faded
    val alpha = when (record.state) {
        State.NORMAL -> 1f
        State.EXPIRING -> 1f
        State.FUTURE -> .5f
        State.CONSUMED -> .5f
        State.EXPIRED -> .5f
    }

    // Shadow comes before clip so the shadow is not clipped away. Because alpha comes after
    // background, the white card surface stays opaque and only the content drawn inside is faded.
    Box(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.credits_spacing_small))
            .shadow(
                elevation = dimensionResource(R.dimen.credits_spacing_small),
                shape = RoundedCornerShape(dimensionResource(R.dimen.credits_spacing_side))
            )
            .clip(RoundedCornerShape(dimensionResource(R.dimen.credits_spacing_side)))
            .background(Color.White)
            .alpha(alpha)
    ) {

        // The two paddings add up, so the horizontal inset is twice the medium spacing and the
        // vertical inset is once.
        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.credits_spacing_medium))
                .padding(horizontal = dimensionResource(R.dimen.credits_spacing_medium))
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Offset only moves where the icon is drawn and not its layout slot, so the icon
                // shifts left into the padding while the title keeps its place.
                Image(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.credits_icon_size))
                        .offset(x = -dimensionResource(R.dimen.credits_spacing_small)),
                    painter = painterResource(record.type.getTypeIcon()),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(colorResource(record.state.getStateColor()))
                )

                Text(
                    record.getRecordTitle(),
                    style = AppTheme.typography.title,
                    fontSize = getSpDimen(R.dimen.credits_record_title_text_size)
                )

                // This weighted spacer takes all the free width, which pushes the state label to
                // the right edge.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    stringResource(record.state.titleId),
                    style = AppTheme.typography.title,
                    fontSize = getSpDimen(R.dimen.credits_record_title_text_size)
                )
            }

            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.credits_spacing_small))
            )

            Row {

                // Only EXPIRING gets the highlight colour; future, consumed and expired records
                // use the normal colour and rely on the card alpha for fading.
                Text(
                    record.getValidityText(context),
                    style = AppTheme.typography.body.primaryStyle,
                    color = when (record.state) {
                        State.NORMAL -> colorResource(R.color.credits_record_text)
                        State.EXPIRING -> colorResource(R.color.credits_record_text_expiring)
                        else -> colorResource(R.color.credits_record_text)
                    },
                    fontSize = getSpDimen(R.dimen.credits_record_amount_text_size)
                )

                Spacer(modifier = Modifier.weight(1f))
                // The amount is shown with plain toString, with no unit or locale formatting.
                Text(
                    record.availableAmount.toString(),
                    style = AppTheme.typography.body.primaryStyle,
                    color = when (record.state) {
                        State.NORMAL -> colorResource(R.color.credits_record_text)
                        State.EXPIRING -> colorResource(R.color.credits_record_text_expiring)
                        else -> colorResource(R.color.credits_record_text)
                    },
                    fontSize = getSpDimen(R.dimen.credits_record_amount_text_size)
                )
            }

            Row {

                Text(
                    when (record.state) {
                        // This matches getRelevantDate: FUTURE records show validFrom, so the
                        // caption says "available from"; every other state shows validUntil.
                        State.FUTURE -> stringResource(R.string.credits_record_available_from)
                        else -> stringResource(R.string.credits_record_valid_until)
                    },
                    style = AppTheme.typography.body.captionStyle,
                    fontSize = getSpDimen(R.dimen.credits_caption_text_size)
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    stringResource(R.string.credits_record_available),
                    style = AppTheme.typography.body.captionStyle,
                    fontSize = getSpDimen(R.dimen.credits_caption_text_size)
                )
            }

            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.credits_spacing_side))
            )

            BalanceRecordBar(
                record = record
            )
        }
    }
}

// Future records are shown with their start date, all others with their expiry date
private fun Record.getRelevantDate(): ZonedDateTime {
    return when (state) {
        State.NORMAL -> validUntil
        State.EXPIRING -> validUntil
        State.FUTURE -> validFrom
        State.CONSUMED -> validUntil
        State.EXPIRED -> validUntil
    }
}

/**
 * Picks the date that fits the state, then formats it with the state's wording.
 */
private fun Record.getValidityText(context: Context): String {
    return getRelevantDate().formatValidity(context, state)
}

private fun ZonedDateTime.formatValidity(context: Context, state: State): String {
    val date = this.toSystemZone()
    var formattedMessage = date.formatLongDate()
    // Counts whole calendar days and ignores the time of day. For example, with today on the 10th
    // and a start on the 13th at 00:05, daysLeft is 3. Dates in the past give negative values.
    val daysLeft = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.from(date))
    when (state) {
        State.FUTURE -> {
            // Only exactly 1 takes the singular string; 0 (starting later today) and every other
            // value take the plural string.
            val daysLeftString = if (daysLeft == 1L) {
                context.getString(R.string.credits_record_starts_in_day, daysLeft.toString())
            } else {
                context.getString(R.string.credits_record_starts_in_days, daysLeft.toString())
            }
            // The example above gives the plural "starts in days" text for 3, followed by the long
            // date in parentheses.
            formattedMessage = "$daysLeftString ($formattedMessage)"
        }

        State.EXPIRING -> {
            // For EXPIRING, the long date and daysLeft are dropped and replaced by the short
            // format of the receiver date.
            formattedMessage = formatZonedDateTimeShort(context)
        }

        State.EXPIRED -> {
            // The long date is wrapped in parentheses before it is passed into the expired-on
            // string as its argument.
            formattedMessage = context.getString(R.string.credits_record_expired_on, "($formattedMessage)")
        }

        // CONSUMED and NORMAL keep the plain long date unchanged.
        State.CONSUMED -> {
        }

        State.NORMAL -> {
        }
    }
    return formattedMessage
}

/**
 * Returns a colour resource id. Consumed and expired records get the inactive tint, and all other
 * states share the normal icon colour.
 */
private fun State.getStateColor(): Int {
    return when (this) {
        State.NORMAL -> R.color.credits_record_icon
        State.EXPIRING -> R.color.credits_record_icon
        State.FUTURE -> R.color.credits_record_icon
        State.CONSUMED -> R.color.credits_record_icon_inactive
        State.EXPIRED -> R.color.credits_record_icon_inactive
    }
}

/**
 * Maps each record type to its drawable resource id for the header icon.
 */
private fun RecordType.getTypeIcon(): Int {
    return when (this) {
        RecordType.FUELING -> R.drawable.credits_record_fueling
        RecordType.CHARGING -> R.drawable.credits_record_charging
        RecordType.REGISTRATION -> R.drawable.credits_record_registration
        RecordType.OTHER -> R.drawable.credits_record_other
    }
}

/**
 * This must be composable because it calls stringResource. OTHER shows the record's own title
 * instead of a fixed string.
 */
@Composable
private fun Record.getRecordTitle(): String {
    return when (type) {
        RecordType.FUELING -> stringResource(R.string.credits_record_fueling)
        RecordType.CHARGING -> stringResource(R.string.credits_record_charging)
        RecordType.REGISTRATION -> stringResource(R.string.credits_record_registration)
        RecordType.OTHER -> title
    }
}
