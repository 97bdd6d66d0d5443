package app.util2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.LayoutRes
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

/**
 * @param attachToRoot Whether the inflated hierarchy should be attached to the root parameter? If false, root is only used to create the correct subclass of layout parameters for the root view in the XML.
 */
fun ViewGroup.inflateView(@LayoutRes resId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(resId, this, attachToRoot)
}

/**
 * Reads 0 when the layout params carry no margins.
 */
var View.bottomMargin: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    set(value: Int) {
        // The setter throws unless the layout params are MarginLayoutParams, and it does not
        // request a new layout.
        layoutParams.let {
            it as ViewGroup.MarginLayoutParams
            it.bottomMargin = value
        }
    }

var View.topMargin: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    set(value: Int) {
        layoutParams.let {
            it as ViewGroup.MarginLayoutParams
            it.topMargin = value
        }
    }

fun View.setBottomPadding(@Px pixels: Int) = setPadding(paddingLeft, paddingTop, paddingRight, pixels)

fun View.applyMargins(@Px horizontalMarginPx: Int, @Px verticalMarginPx: Int, hasBottom: Boolean) {
    // This replaces any existing layout params, so the view fills the parent width and wraps its
    // height.
    val layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    layoutParams.setMargins(
        horizontalMarginPx,
        verticalMarginPx,
        horizontalMarginPx,
        if (hasBottom) {
            // The bottom margin is dropped when hasBottom is false, for example on the last list
            // item.
            verticalMarginPx
        } else {
            0
        }
    )
    this.layoutParams = layoutParams
}

fun View.setVerticalPadding(@Px pixels: Int) {
    setPadding(paddingLeft, pixels, paddingRight, pixels)
}
