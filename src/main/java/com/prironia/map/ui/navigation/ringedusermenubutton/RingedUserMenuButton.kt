/*
 * Shows the user menu button's gradient ring, with RingedUserMenuButtonState values arriving
 * through updateState. Construction inflates the layout binding and, outside the layout editor,
 * injects the presenter, lifecycle observer and analytics before registering itself with that
 * observer as a LifecycleListener. The presenter is attached in onStart and detached in onStop.
 * Each new state cross-fades the gradient view: it fades out, swaps the background while
 * invisible, then fades back in.
 */
package com.prironia.map.ui.navigation.ringedusermenubutton

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.databinding.RingedUserMenuButtonBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleListener
import sysalio.velbetia.sdk.lifecycle.LifecycleViewObserver
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.usermenu.RingedUserMenuButtonPresenter
import sysalio.velbetia.sdk.usermenu.RingedUserMenuButtonState
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.view.animation.doOnAnimationEnd
import javax.inject.Inject

/**
 * User menu button whose gradient background follows the loyalty ring colours of the current state.
 */
class RingedUserMenuButton
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleListener, StateReceiver<RingedUserMenuButtonState> {

    // Holds the inflated layout; its gradientBackground child is the only view that updateState
    // changes.
    private val viewBinding: RingedUserMenuButtonBinding

    @Inject
    lateinit var presenter: RingedUserMenuButtonPresenter

    @Inject
    lateinit var lifecycleViewObserver: LifecycleViewObserver

    @Inject
    lateinit var analytics: Analytics

    init {
        viewBinding = RingedUserMenuButtonBinding.inflate(context.layoutInflater, this, true);
        // Injection and lifecycle registration are skipped in the layout editor, so the lateinit
        // fields stay unset there and must not be read in edit mode.
        if (!isInEditMode) {
            Injector.from(this).inject(this)

            // Registration must follow inject, because lifecycleViewObserver is itself an injected
            // lateinit field.
            lifecycleViewObserver.observe(this)
        }

        elevation = resources.getDimension(R.dimen.level_0_elevation)
    }

    override fun onStart() {
        // attach hands the presenter this view as its StateReceiver.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun updateState(state: RingedUserMenuButtonState) {
        // NoLoyaltyRing clears the background; LoyaltyRing builds a two-stop gradient after
        // resolving both colour resource IDs to colour ints with ContextCompat.
        val newBackground = when (state) {
            RingedUserMenuButtonState.NoLoyaltyRing -> null
            is RingedUserMenuButtonState.LoyaltyRing -> GradientDrawable(
                GradientDrawable.Orientation.BR_TL, intArrayOf(
                state.colours.gradientStartColour.let { ContextCompat.getColor(context, it) },
                state.colours.gradientEndColour.let { ContextCompat.getColor(context, it) }
            ))
        }

        // Local extension so both fades share the same linear timing and target alpha handling;
        // the optional callback runs from the end-of-animation hook.
        fun View.animateFade(goalAlpha: Float, onAnimationEnd: (() -> Unit)? = null) {
            animate().apply {
                setInterpolator(LinearInterpolator())
                setDuration(FADE_ANIM_DURATION)
                alpha(goalAlpha)
                doOnAnimationEnd {
                    onAnimationEnd?.invoke()
                }
            }.start()
        }

        // Fade out, swap the background, then fade back in.
        viewBinding.gradientBackground.animateFade(VISIBILITY_ALPHA_HIDDEN) {
            // The swap happens while the view is fully transparent, so the old gradient never cuts
            // directly to the new one.
            viewBinding.gradientBackground.background = newBackground
            viewBinding.gradientBackground.animateFade(VISIBILITY_ALPHA_VISIBLE)
        }
    }

    private companion object {
        /**
         * Each fade takes 250 ms, so one state change runs for about 500 ms in total.
         */
        private const val FADE_ANIM_DURATION: Long = 250

        // Alpha values for the fade animation
        private const val VISIBILITY_ALPHA_HIDDEN: Float = 0.0f
        private const val VISIBILITY_ALPHA_VISIBLE: Float = 1.0f
    }
}
