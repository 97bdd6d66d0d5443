/*
 * Shows a floating button for map style settings, and its presenter switches it between shown and
 * hidden through setVisible. Hiding animates scale and alpha to zero instead of changing the
 * view's visibility, so the button stays laid out and would still receive touches. Touch and click
 * handling are therefore gated on the same flag. The view injects its presenter and forwards
 * lifecycle start and stop to it.
 */
package com.prironia.map.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.mapsettings.MapSettingsFabView
import com.prironia.R
import com.prironia.map.settings.MapSettingsFabPresenter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

class MapSettingsFab @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        FloatingActionButton(context, attrs, defStyleAttr),
        LifecycleListener2, MapSettingsFabView {

    @Inject lateinit var presenter: MapSettingsFabPresenter
    @Inject lateinit var lifecycleDispatcher: LifecycleDispatcher

    /**
     * Starts true to match the full scale and alpha the view has before any animation runs.
     */
    private var isVisible = true

    init {
        if (!isInEditMode) {
            Injector.get(this).inject(this)
            lifecycleDispatcher.addListener(this)
        }
        setImageResource(R.drawable.ic_map_style)
    }

    override fun onStart() = presenter.onStart(this)

    override fun onStop() = presenter.onStop()

    /**
     * While hidden, touches are reported as unhandled, so taps on the invisible button do nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent) =
            if (isVisible) super.onTouchEvent(ev) else false

    override fun performClick() =
            if (isVisible) super.performClick() else false

    override fun setVisible(isVisible: Boolean) {
        // A call with the current value returns early, so a running animation is not restarted.
        if (this.isVisible == isVisible) return
        this.isVisible = isVisible
        // Cancelling first lets a new state interrupt a half-finished animation toward the
        // opposite state.
        animate().cancel()
        animate()
                .scaleX(if (isVisible) VISIBLE_SCALE else INVISIBLE_SCALE)
                .scaleY(if (isVisible) VISIBLE_SCALE else INVISIBLE_SCALE)
                .alpha(if (isVisible) VISIBLE_ALPHA else INVISIBLE_ALPHA)
                .start()
    }

    private companion object {
        private const val VISIBLE_SCALE = 1f
        private const val INVISIBLE_SCALE = 0f
        private const val VISIBLE_ALPHA = 1f
        private const val INVISIBLE_ALPHA = 0f
    }
}
