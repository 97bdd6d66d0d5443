/*
 * Shows or hides a map notice from states that the presenter pushes through updateState. Each view
 * injects itself and registers for lifecycle callbacks once, in init. It attaches to the presenter
 * in onStart and detaches in onStop. A Hidden state, or a Visible state whose shouldHide() is
 * true, hides the notice; otherwise the view sets its background and shows the text for that
 * problem. The first window-insets pass adds safeInsets.b to a fixed height and to the top
 * padding, and only that first pass does so.
 */
package com.prironia.map.problemmessage.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.LifecycleViewObserver
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.insets.toSafeInsets
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.state.MapGardaNiaState
import sysalio.velbetia.sdk.presenter.MapGardaNiaPresenter
import sysalio.velbetia.sdk.x0.h
import com.prironia.R
import com.prironia.general.info.gardania.ui.GardaNiaView
import javax.inject.Inject

/**
 * Displays status messages on the map screen.
 */
class MapGardaNia @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GardaNiaView(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<MapGardaNiaState> {

    @Inject lateinit var mapGardaNiaPresenter: MapGardaNiaPresenter
    @Inject lateinit var lifecycleViewObserver: LifecycleViewObserver

    /**
     * Set on the first insets pass so that later passes do not add the same amount again, which
     * would make the height and padding grow each time.
     */
    private var consumedInset = false

    init {
        // In edit mode both injected fields stay uninitialized, so the lifecycle methods must not
        // run there.
        if (!isInEditMode) {
            Injector.from(this).inject(this)
            lifecycleViewObserver.register(this)
        }
    }

    override fun updateState(state: MapGardaNiaState) {
        when (state) {
            MapGardaNiaState.Hidden -> hide()
            is MapGardaNiaState.Visible -> handleShowState(state)
        }
    }

    private fun handleShowState(state: MapGardaNiaState.Visible) {
        // shouldHide() is checked before the subtype, so it takes precedence over any problem
        // type.
        if (state.shouldHide()) {
            hide()
        } else {
            // The background is set for every Visible subtype, even Dismissed and Suppressed,
            // which then hide.
            setBackgroundColor(h.d(resources, R.color.map_notification_background, null))
            when (state) {
                is MapGardaNiaState.Visible.ProblemA -> show(R.string.problem_a)
                is MapGardaNiaState.Visible.ProblemB -> show(R.string.problem_b)
                is MapGardaNiaState.Visible.ProblemC -> show(R.string.problem_c)
                // Dismissed and Suppressed are Visible subtypes, yet both hide the view.
                MapGardaNiaState.Visible.Dismissed -> hide()
                MapGardaNiaState.Visible.Suppressed -> hide()
                else -> {}
            }
        }
    }

    override fun onStart() {
        // Passes this view as the receiver whose updateState the presenter calls.
        mapGardaNiaPresenter.attach(this)
    }

    override fun onStop() {
        mapGardaNiaPresenter.detach()
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // The top inset is added only once, to both a fixed height and the top padding
        if (!consumedInset) {
            val safeInsets = insets.toSafeInsets()
            consumedInset = true

            // Reassigning layoutParams, rather than only mutating them, makes the view request a
            // new layout with the new height.
            layoutParams = layoutParams.apply {
                // WRAP_CONTENT and MATCH_PARENT are negative sentinels, so only a fixed pixel
                // height grows. For example, a height of 100 with safeInsets.b of 24 becomes 124.
                if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    height += safeInsets.b
                }
            }
            setPadding(paddingLeft, paddingTop + safeInsets.b, paddingRight, paddingBottom)
        }

        // The insets are passed on unchanged, so children and the superclass still receive them.
        return super.onApplyWindowInsets(insets)
    }
}
