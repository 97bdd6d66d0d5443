package image.target

import android.view.View

/**
 * A [DrawableTarget] that's bound to a view.
 */
interface ViewTarget<T : View> : DrawableTarget {
    /**
     * The view this target renders into.
     */
    val view: T
}
