package outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * The vehicle panel's separators: their outline is the view's own bounds, so their elevation casts
 * a shadow along them.
 */
class VehiclePanelOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRect(0, 0, view.width, view.height)
    }
}
