package common.design.compose.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import common.design.R
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme

/**
 * Wrapper view with clickable effect
 * This view show following fields:
 * 1. optional master icon
 * 2. primary text & secondary text if exists in left part
 * 3. value text & secondary value text if exists in right part
 * 4. optional detail chevron icon
 *
 * @param primaryText - title text
 * @param primaryTextSize - primary text size
 * @param secondaryText - additional description text
 * @param valueText value for entered title
 * @param secondaryValueText value description for entered title
 * @param iconResId master icon
 * @param iconTint tint for the master icon and the detail chevron icon
 * @param hasChevron detail chevron icon
 * @param onClickAction action on view click
 */
@Composable
internal fun MasterDetailTextView(
    modifier : Modifier = Modifier,
    primaryText: String? = null,
    primaryTextSize : TextUnit? = null,
    secondaryText: String? = null,
    valueText: String? = null,
    secondaryValueText: String? = null,
    iconResId: Int? = null,
    iconTint: Color? = null,
    hasChevron: Boolean = false,
    hasClickEffect : Boolean = true,
    onClickAction: () -> Unit = {},
    secondaryTextColor: Color = AppTheme.typography.footNote.secondaryStyle.color,
) {
    // Both branches make the row clickable. The flag only picks between a ripple in the app ripple
    // color and the default indication of clickable.
    val modifierAction = if (hasClickEffect){
        // The interaction source is remembered so it survives recomposition. A new one on each
        // pass would drop the ripple state of a press in progress.
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = AppColors.rippleColor),
            onClick = { onClickAction() }
        )
    } else {
        // Passing onClickAction directly avoids wrapping it in a new lambda. The click still fires
        // when no click effect is requested.
        modifier.clickable(
            onClick = onClickAction
        )
    }

    // Vertical padding sits after clickable in the chain, so the padded area is part of the touch
    // target and ripple bounds.
    Row(
        modifier = modifierAction
            .padding(vertical = dimensionResource(id = R.dimen.content_spacing)),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // With a null iconResId no image or end padding is added, and the text starts at the row
        // edge.
        iconResId?.let {
            // Primary icon
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(id = R.dimen.content_spacing))
                    .size(size = dimensionResource(id = R.dimen.icon_size)),
                contentScale = ContentScale.Inside,
                colorFilter = iconTint?.let {
                    // A null iconTint gives no color filter, so the drawable keeps its own colors.
                    ColorFilter.tint(color = iconTint) }
            )
        }

        // A weight of 1 makes the left column take all space the icon, value column and chevron
        // leave over. This pushes the value column and chevron to the end edge.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            // Primary title
            primaryText?.let {
                // A null primaryTextSize falls back to Unspecified, so the heading style's font
                // size is used.
                Text(
                    text = it,
                    fontSize = primaryTextSize ?: TextUnit.Unspecified,
                    maxLines = 2,
                    style = AppTheme.typography.subtitle.primaryStyle
                )
            }

            // Secondary title
            secondaryText?.let {
                // The color parameter overrides the label style's color. Its default is that same
                // style color, so the two only differ when a caller passes one.
                Text(
                    text = it,
                    color = secondaryTextColor,
                    style = AppTheme.typography.footNote.secondaryStyle
                )
            }
        }

        // This column has no weight, so it is measured first at its natural width. Long value text
        // can squeeze the left column.
        Column(
            horizontalAlignment = Alignment.End
        ) {
            // Value title
            valueText?.let {
                // Start padding keeps a gap from the left column, and only applies when value text
                // exists.
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.content_spacing)),
                    maxLines = 2,
                    style = AppTheme.typography.subtitle.primaryStyle
                )
            }

            // Secondary value title
            secondaryValueText?.let {
                // This row gets its own start padding, so it lines up with the value text above
                // it.
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.content_spacing)),
                    color = secondaryTextColor,
                    style = AppTheme.typography.footNote.secondaryStyle
                )
            }
        }

        // Chevron next
        if (hasChevron) {
            // The chevron has no explicit size and takes the drawable's intrinsic size.
            Image(
                painter = painterResource(id = R.drawable.chevron_right_icon_outlined),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.chevron_spacing)),
                colorFilter = iconTint?.let {
                    // The chevron shares iconTint with the master icon, so a tint meant for one
                    // also recolors the other.
                    ColorFilter.tint(color = iconTint) }
            )
        }
    }
}

/**
 * Advanced styled text view to be used in the as numerated hint text with simple description
 *
 * @param modifier [Modifier] for the Text
 * @param number the number to be set on the left from the text
 * @param numberTextStyle the [TextStyle] to be applied to the number text
 * @param numberTextColor the [Color] to be applied to the number text
 * @param instructionText the text[String|CharSequence] that will be used as a numerated instruction hint
 * @param instructionTextStyle the [TextStyle] to be applied to the instruction text
 */
@Composable
fun NumeratedTextView(
    modifier: Modifier = Modifier,
    number: Int = 1,
    numberTextStyle: TextStyle = AppTheme.typography.body.primaryStyle,
    numberTextColor: Color = AppColors.highlightAlt,
    instructionText: CharSequence = AnnotatedString("Test description"),
    instructionTextStyle: TextStyle = AppTheme.typography.body.primaryStyle,
) {
    // Wrap text view
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.inner_spacing)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The caller's modifier is applied only on the Row, so padding or sizing passed in is not
        // repeated on each child.
        Text(
            text = number.toString(),
            modifier = Modifier
                // Circle behind the number
                .drawBehind {
                    // The circle is centered on the text's padded bounds, and with no radius it
                    // takes half the shorter side. Changing the vertical or horizontal padding
                    // changes the circle size.
                    drawCircle(AppColors.errorSurface)
                }
                .padding(
                    horizontal = dimensionResource(id = R.dimen.content_spacing),
                    vertical = dimensionResource(id = R.dimen.inner_spacing)
                ),
            color = numberTextColor,
            textAlign = TextAlign.Center,
            style = numberTextStyle
        )
        // Only String and AnnotatedString are rendered; any other CharSequence matches no branch,
        // so only the number circle is shown.
        when (instructionText) {
            is String ->
                Text(
                    text = instructionText,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = dimensionResource(id = R.dimen.content_spacing)),
                    style = instructionTextStyle
                )
            is AnnotatedString ->
                Text(
                    text = instructionText,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = dimensionResource(id = R.dimen.content_spacing)),
                    style = instructionTextStyle
                )
        }
    }
}
