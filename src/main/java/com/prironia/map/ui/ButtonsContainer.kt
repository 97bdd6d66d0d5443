/*
 * A bare FrameLayout subclass that offers the usual three view constructors and adds no behavior.
 */
package com.prironia.map.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ButtonsContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr)
