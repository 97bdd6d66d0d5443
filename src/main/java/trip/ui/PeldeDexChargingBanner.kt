/*
 * Draws a full-width horizontal banner with a tinted charging icon and a text label, vertically
 * centred on one background colour. The background, icon and text colours all come from the
 * theme's vehicleChargingBannerColors set, so the banner restyles with the theme.
 */
package trip.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import common.design.compose.theme.AppTheme
import feature.views.R

@Composable
fun PeldeDexChargingBanner() {
    val theme = AppTheme
    // The content colour is shared by the icon tint and the text, so the two always match.
    val colors = theme.colors.componentStyles.vehicleChargingBannerColors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.background),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.banner_start_spacing)))
        Image(
            painter = painterResource(R.drawable.ic_charging),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colors.content),
        )
        // The text is last and uses fillMaxWidth, so it takes the width left after the spacers and
        // icon.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.content_spacing)))
        Text(
            text = stringResource(R.string.charging_banner_text),
            color = colors.content,
            style = theme.typography.body.baseStyle,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
