/*
 * Renders a PIN section: a thin tinted divider strip, then a row holding a PIN icon, a title and
 * description, and a control at the end that either shows the PIN or offers to reveal it. The
 * caller decides whether the PIN is visible through isPinShowing. A tap on the control only calls
 * showPinClickListener, so the caller must update that flag and recompose for the view to change.
 */
package welroNia.q8.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import feature.digital_fueling.R

/**
 * pin is displayed exactly as given, with no masking or formatting. While isPinShowing is false it
 * is not rendered at all.
 */
@Composable
fun Q8FuelPinView(
    pin: String,
    isPinShowing: Boolean,
    showPinClickListener: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A full-width Spacer with a background acts as the divider line. Its thickness is the
        // fuel_small_spacing dimension.
        Spacer(
            modifier = Modifier.fillMaxWidth().height(dimensionResource(R.dimen.fuel_small_spacing))
                .background(AppColors.surfaceTint)
        )
        Row(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.fuel_content_padding),
                    vertical = dimensionResource(R.dimen.fuel_content_padding)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon is decorative: contentDescription is null, so accessibility services skip
            // it and the title text carries the meaning.
            Image(
                painter = painterResource(R.drawable.ic_fuel_pin),
                contentDescription = null
            )
            // weight(1f) gives this text column all the width left after the icon and the reveal
            // control are measured. A long description therefore wraps instead of pushing the
            // control off screen.
            Column(
                modifier = Modifier.align(Alignment.CenterVertically)
                    .padding(horizontal = dimensionResource(R.dimen.fuel_small_spacing))
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.fuel_pin_title),
                    style = AppTheme.typography.body.primaryStyle,
                )
                Text(
                    text = stringResource(R.string.fuel_pin_description),
                    style = AppTheme.typography.body.secondaryStyle,
                )
            }
            // Shows the pin, or a prompt to reveal it while it is hidden
            Row(
                modifier = Modifier.align(Alignment.CenterVertically).clickable(onClick = { showPinClickListener() }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The clickable sits on the enclosing row, so a tap reaches showPinClickListener
                // in both branches, even while the PIN is already showing. The listener decides
                // what that tap means.
                if (isPinShowing) {
                    Text(
                        text = pin,
                        modifier = Modifier.align(Alignment.CenterVertically)
                            .padding(horizontal = dimensionResource(R.dimen.fuel_medium_spacing)),
                        style = AppTheme.typography.subtitle.primaryStyle,
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.ic_fuel_show_pin),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                    // copy overrides only the colour of the primary body style and keeps its other
                    // text attributes.
                    Text(
                        text = stringResource(R.string.fuel_show_pin),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = AppTheme.typography.body.primaryStyle.copy(color = AppColors.primaryText),
                    )
                }
            }
        }
    }
}
