/*
 * Draws two rounded card rows with Jetpack Compose. One shows a remote icon, a bold title, an
 * optional smaller subtitle and an optional checkbox. The other shows a contact title, a text
 * button and a fixed image. Both take their state and callbacks from the caller: the criteria row
 * hands its checked and enabled MutableState handles and its callback straight to the checkbox,
 * and the contact card only forwards button clicks.
 */
package trip.end.ui.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import common.design.compose.elements.SNCheckBox
import androidx.compose.ui.text.font.FontWeight
import common.design.compose.elements.ButtonState
import common.design.compose.elements.ButtonType
import common.design.compose.elements.StateButton
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import feature.rental.end.R
import utils.toAnnotatedString

/**
 * Criteria card with a dark brand background and card elevation. Its checkbox starts checked and
 * enabled by default. With isCheckBoxVisible false, no checkbox is drawn, and the checked and
 * enabled handles and the callback go unused.
 */
@Composable
fun VCSCriteriaView(
    modifier: Modifier = Modifier,
    iconUrl: String = "",
    title: String = "",
    subtitle: String? = null,
    isChecked: MutableState<Boolean> = mutableStateOf(true),
    isCheckBoxEnabled: MutableState<Boolean> = mutableStateOf(true),
    isCheckBoxVisible: Boolean = true,
    checkedCallback: (Boolean) -> Unit = {},
) {
    Surface(
        modifier = modifier.padding(vertical = dimensionResource(R.dimen.spacing_small)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_medium)),
        color = AppColors.brandDark,
        border = null,
        elevation = dimensionResource(R.dimen.card_elevation),
    ) {
        // IntrinsicSize.Min sets the row's height to the tallest child's minimum intrinsic height.
        // The text column's fillMaxHeight can then stretch to that height and center its text next
        // to the icon and checkbox.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_medium)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Absolute.spacedBy(dimensionResource(R.dimen.spacing_small))
        ) {
            // The icon is decorative, so it has no content description. The size modifier reserves
            // the icon's square even when iconUrl is empty or fails to load, so the text stays
            // aligned from one card to the next.
            AsyncImage(
                model = iconUrl,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.criteria_icon_size)),
            )
            // weight(1f) gives the text all the width left after the icon and checkbox, which
            // pushes the checkbox to the end edge. When the checkbox is hidden, the text takes
            // that space too.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title.toAnnotatedString(),
                    style = AppTheme.typography.body.primaryStyle.copy(fontWeight = FontWeight.Bold),
                )
                // Only null leaves out the second line; an empty subtitle still adds an empty
                // Text.
                if (subtitle != null) {
                    Text(
                        text = subtitle.toAnnotatedString(),
                        style = AppTheme.typography.footNote.secondaryStyle,
                    )
                }
            }
            if (isCheckBoxVisible) {
                SNCheckBox(
                    isChecked = isChecked,
                    isEnabled = isCheckBoxEnabled,
                    checkCallback = checkedCallback
                )
            }
        }
    }
}

/**
 * Outlined contact card whose button only calls contactUsCallback; by default the click does
 * nothing.
 */
@Composable
fun VCSContactUsView(
    modifier: Modifier = Modifier,
    contactUsCallback: () -> Unit = {},
) {
    val colors = AppColors
    // The outline uses the rating star color and the border_width dimension.
    val border = BorderStroke(
        dimensionResource(R.dimen.border_width), color = colors.ratingStar
    )
    // Elevation is zero, so the border alone sets the card apart from its background, unlike the
    // shadowed criteria card.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_medium)),
        color = colors.badge,
        border = border,
        elevation = 0.dp,
    ) {
        // Only vertical padding is set here. The horizontal start inset is applied to the title
        // Text alone, not to the button below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.spacing_medium), bottom = dimensionResource(R.dimen.spacing_small)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_medium)),
                    text = stringResource(R.string.contact_us_title),
                    style = AppTheme.typography.body.primaryStyle.copy(fontWeight = FontWeight.Bold),
                )
                // The button always uses the text style and default state, with its images
                // arranged from the start.
                StateButton(
                    buttonType = ButtonType.TextButton,
                    buttonState = ButtonState.Default,
                    onClick = { contactUsCallback() },
                    modifier = Modifier,
                    buttonText = stringResource(R.string.contact_us_button),
                    imagesArrangement = Arrangement.Start,
                )
            }
            // A fixed-size decorative image from local resources, pinned to the end because the
            // column before it takes the remaining width.
            Image(
                painter = painterResource(R.drawable.contact_us_image),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(dimensionResource(R.dimen.contact_us_image_size)),
            )
        }
    }
}
