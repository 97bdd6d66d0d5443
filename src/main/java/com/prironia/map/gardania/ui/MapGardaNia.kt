/*
 * Extends GardaNiaView into a map banner that injects its dependencies, registers itself for
 * lifecycle callbacks, adds the top window inset once to its height and padding, and renders the
 * states it receives. onStart and onStop forward to MapGardaNiaPresenter, and onStart passes this
 * view as the observer whose updateState and executeAction take states and actions. An attention
 * action moves the top padding down by a dimension offset. When that move ends, the padding
 * bounces back to its original value after a short delay. While this runs, animationInProgress
 * causes further actions to be ignored.
 */
package com.prironia.map.gardania.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.BounceInterpolator
import sysalio.velbetia.sdk.action.ActionObserver
import sysalio.velbetia.sdk.di.Injector
import sysalio.velbetia.sdk.res.ResourcesCompat
import sysalio.velbetia.sdk.gardania.MapGardaNiaPresenter
import sysalio.velbetia.sdk.stickymessagestate.MapGardaNiaState
import sysalio.velbetia.sdk.view.LifecycleViewObserver
import sysalio.velbetia.sdk.view.LifecycleViewObserverManager
import sysalio.velbetia.sdk.windowinsets.getInsets
import com.prironia.R
import com.prironia.general.info.gardania.ui.GardaNiaView
import com.prironia.map.gardania.data.MapGardaNiaAction
import javax.inject.Inject

/**
 * GardaNia used on a map, supports animation (attention), initial padding from
 * status bar and lifecycle observation
 */
class MapGardaNia @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GardaNiaView(context, attrs, defStyleAttr),
        LifecycleViewObserver, ActionObserver<MapGardaNiaState, MapGardaNiaAction> {

    private companion object {
        /**
         * Start delay of the bounce-back leg, in milliseconds.
         */
        private const val STICKY_MESSAGE_RETURN_DELAY = 50L
    }

    @Inject
    lateinit var lifecycleViewObserver: LifecycleViewObserverManager

    @Inject
    lateinit var mapGardaNiaPresenter: MapGardaNiaPresenter

    /**
     * Set on the first insets pass so that later dispatches do not add the top inset a second
     * time.
     */
    private var consumedInset = false

    /**
     * Set when each animation leg starts and cleared only when the bounce-back leg ends;
     * executeAction returns early while it is true.
     */
    private var animationInProgress = false

    init {
        // In the layout editor, injection and registration are skipped, so the lateinit fields
        // stay unset there.
        if (!isInEditMode) {
            Injector.from(this).inject(this)
            lifecycleViewObserver.register(this)
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (!consumedInset) {
            val insetsInfo = insets.getInsets()
            consumedInset = true

            // Only once: a fixed height and the top padding both grow by the top inset
            val layoutParams = layoutParams
            val initialHeight = layoutParams.height
            // WRAP_CONTENT and MATCH_PARENT are negative flags, not sizes, so only an explicit
            // height gets the inset added; for example, 56 px plus a 24 px inset gives 80 px.
            if (initialHeight != ViewGroup.LayoutParams.WRAP_CONTENT
                    && initialHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.height = initialHeight + insetsInfo.top

            }
            // Reassigning the params requests a layout pass, which applies the changed height.
            setLayoutParams(layoutParams)

            setPadding(paddingLeft, paddingTop + insetsInfo.top,
                    paddingRight, paddingBottom)
        }
        return super.onApplyWindowInsets(insets)
    }

    override fun onStart() = mapGardaNiaPresenter.onStart(this)

    override fun onStop() = mapGardaNiaPresenter.onStop()

    override fun updateState(state: MapGardaNiaState) {
        when (state) {
            is MapGardaNiaState.Hidden -> hide()
            is MapGardaNiaState.Visible -> {
                show(state.message)
                // The colour is set on every Visible state, so a non-alert state that follows an
                // alert restores the normal background.
                setBackgroundColor(ResourcesCompat.getColor(resources, when {
                    state.isAlert -> R.color.map_sticky_message_alert
                    else -> R.color.map_sticky_message_background
                }, null))
            }
        }
    }

    /**
     * The action value is never inspected, so every accepted call runs the same bounce.
     */
    override fun executeAction(action: MapGardaNiaAction) {
        if (animationInProgress) {
            return
        }
        // Captured before any animation so that the bounce-back targets the resting padding, not
        // the displaced one.
        val originalPadding = paddingTop

        // Runs when the bounce-back ends and allows executeAction to start a new bounce.
        val bouncingAnimationDoneCallback = {
            animationInProgress = false
        }
        // Runs when the first leg ends: after STICKY_MESSAGE_RETURN_DELAY it bounces the padding
        // back to originalPadding.
        val bouncingAnimationStartCallback = {
            animateTopPadding(originalPadding,
                STICKY_MESSAGE_RETURN_DELAY, true, bouncingAnimationDoneCallback)
        }
        // First leg, with no delay: for example, padding 24 with a 16 px offset animates to 40.
        animateTopPadding(originalPadding + resources.getDimensionPixelOffset(
            R.dimen.map_sticky_message_attention_animation_offset),
            0, false, bouncingAnimationStartCallback)
    }

    private fun animateTopPadding(to: Int, delay: Long = 0, bouncing: Boolean = false,
                                  doneCallback: (() -> Unit)? = null) {
        // Starts from the current top padding, so each leg continues from wherever the previous
        // one left it.
        val animator = ValueAnimator.ofInt(paddingTop, to).apply {
            startDelay = delay

            if (bouncing) {
                interpolator = BounceInterpolator()
            }

            // Each frame rewrites only the top padding and keeps the other three sides.
            addUpdateListener { value -> setPadding(paddingLeft, value.animatedValue as Int, paddingRight, paddingBottom) }
            // Sets the in-progress flag as each leg starts; clearing it is left to the chained
            // done callback.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    animationInProgress = true
                }
                override fun onAnimationEnd(animation: Animator?) {}
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
            })
            // doneCallback either chains the next leg or clears the flag; when it is null, nothing
            // runs at the end.
            addListener(AnimationEndCallbackListener(doneCallback))
        }
        animator.start()
    }
}
