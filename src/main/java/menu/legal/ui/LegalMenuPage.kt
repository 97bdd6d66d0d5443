/*
 * Draws the legal menu screen as a full-size column with a title, four tappable rows for terms,
 * privacy, licenses and imprint, and a build number pinned to the bottom. Each row passes its
 * LegalMenuTarget to the one onClick callback from the caller, so navigation is decided outside
 * this code. A tap on the build number goes to a separate callback.
 */
package menu.legal.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import feature.menu.legal.R
import navigation2.Navigator2.Destination

/**
 * Shows the build number as caption text that reacts to tap and long press with no ripple, because
 * indication is null.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun drawBuildNumber(
    modifier: Modifier = Modifier,
    buildNumber: String,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // Remembered so the same interaction source is kept across recompositions instead of a new one
    // being made each time.
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        text = buildNumber,
        modifier = modifier
            .combinedClickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = onClick,
                onLongClick = onLongClick
            ),
        style = AppTheme.typography.body.captionStyle,
    )
}

/**
 * onClick receives the target of whichever row was tapped, while onBuildNumberClick handles only
 * the build number tap.
 */
@Composable
fun LegalMenuPage(
    modifier: Modifier = Modifier,
    buildNumber: String = "",
    onClick: (target: LegalMenuTarget) -> Unit,
    onBuildNumberClick: () -> Unit = {}
) = Column(
    modifier = modifier.fillMaxSize(),
) {
    // The title uses the same height as the menu rows, and wrapContentHeight centers its text
    // vertically within that height.
    Text(
        text = stringResource(R.string.legal_menu_title),
        modifier = Modifier
            .height(dimensionResource(R.dimen.legal_menu_item_height))
            .wrapContentHeight(Alignment.CenterVertically)
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.legal_menu_horizontal_padding),
            ),
        style = AppTheme.typography.body.primaryStyle,
    )
    // Rows appear in call order; terms, privacy and imprint each wrap a fixed destination.
    drawMenuItem(
        stringRes = R.string.legal_menu_terms,
        target = LegalMenuTarget.Target(Destination.Plain.Terms),
        onClick = onClick
    )
    drawMenuItem(
        stringRes = R.string.legal_menu_privacy,
        target = LegalMenuTarget.Target(Destination.Plain.Privacy),
        onClick = onClick
    )
    // Licenses passes LegalMenuTarget.None instead of a destination, so the caller's onClick has
    // to handle that case itself.
    drawMenuItem(
        stringRes = R.string.legal_menu_licenses,
        target = LegalMenuTarget.None,
        onClick = onClick
    )
    drawMenuItem(
        stringRes = R.string.legal_menu_imprint,
        target = LegalMenuTarget.Target(Destination.Plain.Imprint),
        onClick = onClick
    )

    // The weighted spacer takes all leftover height in the full-size column, which pushes the
    // build number to the bottom edge.
    Spacer(
        modifier = Modifier
            .weight(1f))

    // Only the tap handler is passed, so a long press uses the empty default.
    drawBuildNumber(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.legal_menu_build_number_horizontal_padding),
            end = dimensionResource(R.dimen.legal_menu_build_number_horizontal_padding),
            top = dimensionResource(R.dimen.legal_menu_build_number_top_padding),
            bottom = dimensionResource(R.dimen.legal_menu_build_number_bottom_padding),
        ),
        buildNumber = buildNumber,
        onClick = onBuildNumberClick)
}


/**
 * Draws one full-width row with a label and a trailing arrow, and reports its target when tapped.
 */
@Composable
private fun drawMenuItem (
    modifier: Modifier = Modifier,
    @StringRes stringRes: Int,
    onClick: (target: LegalMenuTarget) -> Unit = {},
    target: LegalMenuTarget
) {
    // clickable comes before padding, so the whole row, padding included, is the touch area.
    Row (
        modifier = modifier
            .height(dimensionResource(R.dimen.legal_menu_item_height))
            .fillMaxWidth()
            .clickable {
                onClick(target)
            }
            .padding (
                horizontal = dimensionResource(R.dimen.legal_menu_horizontal_padding)
            ),
        verticalAlignment = Alignment.CenterVertically,
    ){
        // Weight 1f gives the label all the width left after the icon, which keeps the arrow at
        // the row's end.
        Text(
            text = stringResource(stringRes),
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.body.primaryStyle,
        )
        // A null content description marks the arrow as decorative, leaving the label text to
        // carry the meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            tint = AppColors.brandPrimary
        )
    }
}
