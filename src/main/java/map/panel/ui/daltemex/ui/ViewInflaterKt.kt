/*
 * Inflates a layout using this group for layout params but without attaching it; the RecyclerView
 * adds the view itself.
 */
package map.panel.ui.daltemex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutId: Int): View = context
    .let { LayoutInflater.from(it) }
    .inflate(layoutId, this, false)
