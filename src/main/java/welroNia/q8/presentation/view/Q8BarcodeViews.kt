/*
 * Draws a barcode bitmap from Code128Barcode for a string value in Compose, with a shimmer
 * placeholder until the container has been measured. Barcode stores the container size from
 * onSizeChanged in remembered state. The first composition sees a zero size and shows
 * BarcodeShimmerView. The size change then triggers a recomposition that draws the scaled bitmap
 * through BarcodeFilledView. That view stacks the image above the code text, and the shimmer view
 * mimics this layout with two fixed-size blocks.
 */
package welroNia.q8.presentation.view

import androidUtils.LogScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import barcode.Code128Barcode
import common.design.compose.elements.shimmerBrush
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import feature.digital_fueling.R
import app.logging3.Logger2 as Logger

@Composable
fun Barcode(
    value: String?,
    modifier: Modifier = Modifier,
) {
    // Measured size of the container; the barcode bitmap is rendered once it is known.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // A new Code128Barcode is built on every recomposition and invoked with value before its
    // scaled bitmap is requested below.
    val barcode = Code128Barcode(LocalContext.current).also { it(value) }
    // Remembering the lambda keeps the same callback instance across recompositions, so the
    // onSizeChanged modifier gets a stable argument.
    val onRemeasure = remember<(IntSize) -> Unit> { { intSize -> size = intSize } }
    Box(modifier = modifier.onSizeChanged(onRemeasure)) {
        // Both dimensions must be positive; before the first layout pass size is still
        // IntSize.Zero, so the placeholder branch runs.
        if (size.width > 0 && size.height > 0) {
            val density = LocalDensity.current
            // The measured width is multiplied by the density factor; for example a box measured
            // 300 wide at density 2.0 gives 600.
            val width = (size.width * density.density).toInt()
            // Height comes from a dimension resource converted to pixels and does not depend on
            // the measured height.
            val height = density.run {
                dimensionResource(R.dimen.barcode_bitmap_height).toPx().toInt()
            }
            Logger.debug(LogScope.END_RENTAL_SURVEY, "Calculated width: $width, height: $height")
            BarcodeFilledView(
                bitmap = barcode.scaled(width, height).asImageBitmap(),
                code = value,
            )
        } else {
            // The caller's modifier is not passed here, so the placeholder takes only its own
            // fixed sizes.
            BarcodeShimmerView(Modifier)
        }
    }
}

@Composable
fun BarcodeFilledView(
    bitmap: ImageBitmap,
    code: String?,
    modifier: Modifier = Modifier,
) {
    Column {
        // FillBounds stretches the bitmap to full width and the resource height without keeping
        // its aspect ratio; the passed modifier applies to this image, not the column.
        Image(
            painter = BitmapPainter(bitmap),
            contentDescription = code,
            modifier = modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.barcode_height))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.barcode_corner_radius))),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds,
        )
        Text(
            text = code.toString(),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = AppTheme.typography.body.primaryStyle,
        )
    }
}

@Composable
fun BarcodeShimmerView(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // The two blocks stand in for the barcode image and the code text beneath it, separated by
        // the same spacing resource used as barcode_spacing.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(width = 274.dp, height = 88.dp)
                .background(
                    brush = shimmerBrush(baseColor = AppColors.lightSurface),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.shimmer_corner_radius)),
                ),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.barcode_spacing)))
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(width = 177.dp, height = 24.dp)
                .background(
                    brush = shimmerBrush(baseColor = AppColors.lightSurface),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.shimmer_corner_radius)),
                ),
        )
    }
}
