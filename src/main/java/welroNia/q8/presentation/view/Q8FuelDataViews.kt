/*
 * Renders a titled section with one row that pairs a fuel type label with the given fuel type
 * value, drawn as a rounded, tinted badge. The caller supplies only the text. Spacing, colours and
 * strings come from dimension and string resources and the app theme.
 */
package welroNia.q8.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import feature.digital_fueling.R

/**
 * The view holds no state and shows whatever fuelType the caller passes. The caller's modifier is
 * applied to the outer column before its horizontal padding is added.
 */
@Composable
fun Q8FuelDataView(
    fuelType: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = dimensionResource(R.dimen.fuel_content_padding)),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.fuel_data_title),
            style = AppTheme.typography.title,
        )
        // The fixed spacedBy gap keeps the label and the badge apart. Because the label takes all
        // the leftover width, the badge ends up at the row's right edge.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.fuel_item_spacing),
                Alignment.CenterHorizontally
            ),
        ) {
            // weight(1f) lets the label absorb the remaining width. CenterVertically lines it up
            // with the taller, padded badge beside it.
            Text(
                modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                text = stringResource(R.string.fuel_type_label),
                style = AppTheme.typography.body.secondaryStyle,
            )
            // Fuel type shown as a rounded badge
            Text(
                modifier = Modifier
                    .defaultMinSize(minWidth = dimensionResource(R.dimen.fuel_badge_min_width))
                    .align(Alignment.CenterVertically)
                    .background(
                        AppColors.surfaceTint,
                        RoundedCornerShape(dimensionResource(R.dimen.fuel_medium_spacing))
                    )
                    .padding(
                        horizontal = dimensionResource(R.dimen.fuel_badge_horizontal_padding),
                        vertical = dimensionResource(R.dimen.fuel_item_spacing)
                    ),
                text = fuelType,
                style = AppTheme.typography.footNote.primaryStyle,
            )
        }
    }
}
