package platform

import android.graphics.Outline
import android.graphics.Path
import android.os.Build

/**
 * Whether the device draws any outline path: from Android 11 an outline takes any path (the
 * incentive tooltip's card with its arrow), before only a convex one (the card alone).
 */
object HardwaresFeatureToggleProvider {
    fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun applyPath(outline: Outline, path: Path) {
        if (isEnabled()) outline.setPath(path) else @Suppress("DEPRECATION") outline.setConvexPath(path)
    }
}
