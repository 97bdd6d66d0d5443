/*
 * Draws a placeholder version of the credits records screen while content loads: a brand-coloured
 * header with shimmering title and subtitle bars, a white balances card lifted to overlap the
 * header's lower edge, and a back icon. Loading stacks the header-and-card column and the icon in
 * one Box, so the icon, declared last, is drawn over the header. The only interaction is the
 * icon's click, which passes ClickEvent.BACK to the caller's onClick; the shimmer views take no
 * input and hold no state. All sizes come from dimension resources, so the layout is tuned by
 * editing those values.
 */
package credits.ui.records.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import common.design.compose.elements.shimmerBrush
import common.design.compose.theme.AppColors

import credits.ui.records.ClickEvent

import feature.credits.R

@Composable
/**
 * Loading layout for a credits records screen
 */
fun Loading(
    onClick: ((ClickEvent) -> Unit),
) {
    Box {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HeaderShimmer()

            BalancesCardShimmer()
        }

        // With no align modifier, the icon sits at the Box's default top-start corner; a tap sends
        // ClickEvent.BACK through onClick.
        Image(
            painter = painterResource(R.drawable.ic_back),
            modifier = Modifier
                .layoutId("back_button")
                .clickable { onClick.invoke(ClickEvent.BACK) },
            contentDescription = "",
        )
    }

}

@Composable
/**
 * Header shimmer view
 */
private fun HeaderShimmer() {
    // The height is fixed by header_height, so the spacers and bars below must fit inside it to
    // stay on the brand background.
    Column(
        modifier = Modifier
            .layoutId("background")
            .background(AppColors.brandPrimary)
            .height(dimensionResource(R.dimen.header_height))
            .fillMaxWidth()
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.header_top_spacing)))

        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(
                    width = dimensionResource(R.dimen.header_title_width),
                    height = dimensionResource(R.dimen.header_title_height)
                )
                .background(shimmerBrush(), shape = RoundedCornerShape(dimensionResource(R.dimen.shimmer_corner_radius)))
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_large)))

        // The subtitle bar's height reuses spacing_small, so changing that spacing also resizes
        // this bar.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(
                    width = dimensionResource(R.dimen.header_subtitle_width),
                    height = dimensionResource(R.dimen.spacing_small)
                )
                .background(shimmerBrush(), shape = RoundedCornerShape(dimensionResource(R.dimen.shimmer_corner_radius)))
        )
    }
}

@Composable
/**
 * Balances card shimmer view
 */
private fun BalancesCardShimmer() {
    // Padding comes first, so the shadow, the clip and the white background all follow the inset,
    // rounded card outline. Background comes after clip, so the white fill takes the rounded
    // corners. The offset moves only where the card is drawn, not the space the Column reserves
    // for it, so a gap of balances_card_offset remains below the card. zIndex(1f) keeps the card
    // drawn above the header.
    Box (
        modifier = Modifier
            // Negative offset moves the card up over the header
            .offset(y = -dimensionResource(R.dimen.balances_card_offset))
            .zIndex(1f)
            .padding(horizontal = dimensionResource(R.dimen.spacing_small))
            .shadow(
                dimensionResource(R.dimen.spacing_small),
                shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_large))
            )
            .clip(RoundedCornerShape(dimensionResource(R.dimen.spacing_large)))
            .background(Color.White)
    ) {
        // The two paddings add up: with a spacing_medium of 16dp, the content is inset 32dp left
        // and right and 16dp top and bottom.
        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.spacing_medium))
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A square icon placeholder, spacing_large on each side; the Row centres it
                // vertically against the title bar.
                Box(
                    modifier = Modifier
                        .background(shimmerBrush())
                        .size(dimensionResource(R.dimen.spacing_large))
                        .offset(x = -dimensionResource(R.dimen.spacing_small))
                )

                Spacer(Modifier.width(dimensionResource(R.dimen.spacing_small)))

                Box(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.balance_title_width))
                        .height(dimensionResource(R.dimen.spacing_medium))
                        .background(shimmerBrush())
                )
            }

            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_small)))

            // This bar shares balance_line_width with the last bar, so the two widths change
            // together.
            Box(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.balance_line_width))
                    .height(dimensionResource(R.dimen.spacing_large))
                    .background(shimmerBrush())
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_large)))

            // The value bar is the only one sized by balance_value_width.
            Box(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.balance_value_width))
                    .height(dimensionResource(R.dimen.spacing_small))
                    .background(shimmerBrush())
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_small)))

            Box(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.balance_line_width))
                    .height(dimensionResource(R.dimen.spacing_small))
                    .background(shimmerBrush())
            )
        }
    }
}
