/*
 * Draws a vehicle card: an image on the left, then a column with an optional description, an
 * optional number plate, and a tappable help row. Every value comes from the optional state. A
 * null state or null field hides that text, but the image and the help row are always drawn.
 */
package trip.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import common.design.compose.images.CachedAsyncImage
import common.design.compose.theme.AppTheme

import app.peldedex.PeldeDexVehicleState

import feature.views.R

@Composable
fun PeldeDexVehicle(
    modifier: Modifier = Modifier,
    state: PeldeDexVehicleState? = null,
    getHelpCallback: () -> Unit = {  }
) {
    Row(modifier = modifier.fillMaxWidth()) {
        // The size comes from two dimension resources, so the slot keeps its place even when
        // imageUrl is null. The placeholder drawable is handed in alongside the URL.
        CachedAsyncImage(modifier = Modifier.size(dimensionResource(R.dimen.vehicle_image_width), dimensionResource(R.dimen.vehicle_image_height)), imageUrl = state?.imageUrl, placeholder = R.drawable.vehicle_placeholder)
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.vehicle_image_spacing)))
        // A weight of 1 gives the column all the width left after the fixed image and the spacer.
        Column(modifier = Modifier.weight(1f)) {
            // The title and the plate are each left out when null, so the spacing below moves up
            // instead of leaving blank lines.
            state?.description?.let {
                Text(text = it, style = AppTheme.typography.title)
            }
            state?.numberPlate?.let {
                Text(text = it, style = AppTheme.typography.body.secondaryStyle)
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small_spacing)))
            // Remember keeps one interaction source across recompositions, so the clickable row
            // does not get a new one on every redraw.
            val interactionSource = remember { MutableInteractionSource() }
            // Help row is clickable without a ripple indication
            Row(modifier = Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = getHelpCallback)) {
                // The content description is null, so screen readers rely on the text label next
                // to the icon.
                Image(painter = painterResource(R.drawable.ic_help), contentDescription = null)
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.small_spacing)))
                Text(text = stringResource(R.string.get_help), style = AppTheme.typography.subtitle.primaryStyle)
            }
        }
    }
}
