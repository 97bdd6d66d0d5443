/*
 * Reports every scrim show and hide to an optional listener, after the base layout has applied the
 * change.
 */
package view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Toolbar that keeps track of Scrim state
 */
class CollapsingToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CollapsingToolbarLayout(context, attrs) {

    var onScrimsShownListener: ((Boolean) -> Unit)? = null

    override fun setScrimsShown(shown: Boolean) {
        super.setScrimsShown(shown)
        onScrimsShownListener?.invoke(shown)
    }
}
