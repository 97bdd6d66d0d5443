/*
 * Draws a loading placeholder that mirrors the layout of a payment profile row. A small block
 * stands where the icon goes, followed by a spacer and then two stacked bars for the two text
 * lines, each filled with shimmerBrush. The vertical padding uses the same dimension resource as
 * the real row, so the placeholder occupies about the same height.
 */
package payment.ui.embedded

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import common.design.compose.elements.shimmerBrush
import feature.payment.R

@Composable
fun PaymentProfilesShimmer(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(
            horizontal = dimensionResource(id = R.dimen.payment_profile_horizontal_padding),
            vertical = dimensionResource(id = R.dimen.payment_profile_vertical_padding)
        )
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(width = 25.dp, height = 20.dp)
                .background(shimmerBrush())
        )

        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.payment_profile_icon_spacing)))

        Column {
            // Padding comes after size and before background, so it eats into the fixed box: this
            // 120x18 box paints a 120x14 bar with 4dp blank below it. The next 63x14 box paints
            // 63x10 with 4dp blank above it, which leaves an 8dp gap between the bars.
            Box(
                modifier = Modifier
                    .size(width = 120.dp, height = 18.dp)
                    .padding(bottom = 4.dp)
                    .background(shimmerBrush())
            )
            Box(
                modifier = Modifier
                    .size(width = 63.dp, height = 14.dp)
                    .padding(top = 4.dp)
                    .background(shimmerBrush())
            )
        }
    }
}
