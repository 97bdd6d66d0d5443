package view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DimenRes
import common.utils.R

/**
 * Clips a view to a rounded rectangle shape with the corner radius given as a dimension resource.
 */
class RoundedCornerOutlineProvider(private val shouldClipToOutline: Boolean = true, @DimenRes private val cornerRadiusResourceId: Int = R.dimen.BorderRadius_Base) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // Read on every outline request, so a configuration change picks up the current dimension
        // value.
        val radius = view.resources.getDimension(cornerRadiusResourceId)
        view.clipToOutline = shouldClipToOutline
        // Inset by padding, so the rounded shape covers the content area; with padding wider than
        // the view, the rect turns inverted.
        outline.setRoundRect(
                view.paddingLeft,
                view.paddingTop,
                view.width - view.paddingRight,
                view.height - view.paddingBottom,
                radius
        )
    }
}
