/*
 * Abstract FrameLayout host for a map view that hands out the map asynchronously as an AnyMap and
 * declares the lifecycle calls an owning screen must forward, from onCreate to onDestroy, plus
 * onLowMemory and onSaveInstanceState.
 */
package com.prironia.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class MapContainerView : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The map is delivered through the callback rather than returned, so callers must not rely on
     * it being available when getMapAsync returns.
     */
    abstract fun getMapAsync(callback: (AnyMap) -> Unit)

    abstract fun onCreate(savedInstanceState: Bundle?)

    abstract fun onStart()

    abstract fun onResume()

    abstract fun onPause()

    abstract fun onStop()

    abstract fun onDestroy()

    abstract fun onLowMemory()

    abstract fun onSaveInstanceState(outState: Bundle)
}
