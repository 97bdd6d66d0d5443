/*
 * Passes each scrim show or hide change to an optional listener, called only after the base layout
 * has applied that change.
 */
package com.prironia.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

class CollapsingToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CollapsingToolbarLayout(context, attrs) {

    var onScrimsShownListener: ((scrimsShown: Boolean) -> Unit)? = null

    override fun setScrimsShown(shown: Boolean) {
        super.setScrimsShown(shown)
        onScrimsShownListener?.invoke(shown)
    }
}
