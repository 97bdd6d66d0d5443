/*
 * Picks the top element of the first layer from the view model's header image setting: an aligned
 * image with a fixed height, a full-width image with rounded corners, or an invisible spacer when
 * there is no image or no view model. bindHeaderImage first works out whether a close control
 * exists, from a deny-all text or a visible close button, and passes that to each helper. Each
 * helper sets one of its vertical margins to zero in that case. Both image variants get the id L
 * and use the view model's image alt label.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.HeaderImageSettings
import com.usercentrics.sdk.SectionAlignment
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.firstLayer.FirstLayer2
import app.util2.dpToPx

/**
 * Used when an aligned image setting gives no alignment of its own.
 */
private val defaultAlignment = SectionAlignment.START

/**
 * Each scale type scales the whole image to fit and pins it to the matching side. The when is an
 * exhaustive expression, so a new SectionAlignment value must be added here before this compiles.
 */
private fun toScaleType(alignment: SectionAlignment): ImageView.ScaleType =
    when (alignment) {
        SectionAlignment.START -> ImageView.ScaleType.FIT_START
        SectionAlignment.CENTER -> ImageView.ScaleType.FIT_CENTER
        SectionAlignment.END -> ImageView.ScaleType.FIT_END
    }

/**
 * A null view model gives hasClose false and a null header image, so only a spacer with a bottom
 * margin is added.
 */
fun LinearLayoutCompat.bindHeaderImage(cornerRadius: Float, viewModel: FirstLayer2?) {
    val hasClose = viewModel?.denyAllText != null ||
            viewModel?.isCloseButtonVisible() == true
    val imageAltTag = viewModel?.ariaLabels?.imageAltTag
    when (val it = viewModel?.headerImage) {
        is HeaderImageSettings.Aligned -> addAlignedImage(it, hasClose, imageAltTag)
        is HeaderImageSettings.FullWidth -> addHeaderImage(cornerRadius, it, hasClose, imageAltTag)
        HeaderImageSettings.NoImage, null -> addSpacer(hasClose)
    }
}

private fun LinearLayoutCompat.addAlignedImage(
    settings: HeaderImageSettings.Aligned,
    hasClose: Boolean,
    imageAltTag: String?
) {
    val alignment = settings.alignment ?: defaultAlignment
    // A height from the settings is in dp, converted to pixels and truncated; without one, the g
    // dimension is used. For example, 50 dp at density 2.0 gives 100 px.
    val targetImageSize =
        settings.height?.let { it.dpToPx(context).toInt() } ?: resources.getDimensionPixelOffset(
            R.dimen.g
        )
    val imageParams = LinearLayoutCompat.LayoutParams(MATCH_PARENT, targetImageSize)
        .apply {
            val marginSpaceHorizontally = resources.getDimensionPixelOffset(R.dimen.h)
            // Only the top margin changes with hasClose; the bottom margin always keeps the
            // horizontal value.
            val marginSpaceVertically =
                if (hasClose) 0 else marginSpaceHorizontally
            setMargins(
                marginSpaceHorizontally,
                marginSpaceVertically,
                marginSpaceHorizontally,
                marginSpaceHorizontally,
            )
        }
    val imageView = UCImageView(context)
        .apply {
            id = R.id.L
            setImage(settings.image)
            scaleType = toScaleType(alignment)
            contentDescription = imageAltTag
        }
    addView(imageView, imageParams)
}

private fun LinearLayoutCompat.addHeaderImage(
    cornerRadius: Float,
    settings: HeaderImageSettings.FullWidth,
    hasClose: Boolean,
    imageAltTag: String?
) {
    // The image has no side margins, so it reaches both edges; only its bottom margin depends on
    // hasClose.
    val imageParams =
        LinearLayoutCompat.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            val marginSpaceVertically =
                if (hasClose) 0 else resources.getDimensionPixelOffset(R.dimen.h)
            setMargins(0, 0, 0, marginSpaceVertically)
        }
    // This is the height of the whole display, taken from system resources rather than from this
    // view's window.
    val imageScreenScreenHeight = Resources.getSystem().displayMetrics.heightPixels
    val imageView =
        UCImageView(context).apply {
            id = R.id.L
            setImage(settings.image)
            // adjustViewBounds lets the view follow the image's aspect ratio under a wrap-content
            // height, and ImageView applies maxHeight only while it is set.
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            contentDescription = imageAltTag
            setCornerSettings(UCImageView.CornerSettings(cornerRadius, cornerRadius))
            // For example, a 2400 px display caps the image at 800 px, and CENTER_CROP crops
            // whatever does not fit; a zero height skips the cap.
            if (imageScreenScreenHeight > 0) {
                // Limit the image to a third of the screen height
                maxHeight = imageScreenScreenHeight / 3
            }
        }
    addView(imageView, imageParams)
}

/**
 * With a 16 px h dimension, the spacer is 16 px tall and, without a close control, adds a 16 px
 * bottom margin as well.
 */
private fun LinearLayoutCompat.addSpacer(hasClose: Boolean) {
    // Uses the header spacing dimension as the spacer height.
    val spaceParams =
        LinearLayoutCompat.LayoutParams(
            MATCH_PARENT,
            resources.getDimensionPixelOffset(R.dimen.h),
        ).apply {
            val space = resources.getDimensionPixelOffset(R.dimen.h)
            val marginSpaceVertically = if (hasClose) 0 else space
            setMargins(0, 0, 0, marginSpaceVertically)
        }
    // INVISIBLE rather than GONE keeps the view's size in the layout, so the space stays.
    addView(View(context).apply { visibility = View.INVISIBLE }, spaceParams)
}
