/*
 * Shows a Compose overlay as a full-screen view placed over an activity's content container, then
 * removes it with an exit animation. The overlay view is found by a fixed tag, so repeated
 * launches reuse the view already attached instead of stacking new ones. launchComposableOverlay
 * fills that view and passes the overlay a close callback. The callback calls
 * finishComposableOverlay, which animates the view out, removes it and applies after_overlay_theme
 * to the context's theme.
 */
package android_base.compose

import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import commonutils.extension.findActivity
import core.base.R

private const val INJECTED_COMPOSE_VIEW_TAG = "injected_compose_view"

fun Context.finishComposableOverlay() {
    val decorView = findActivity().requireViewById<ViewGroup>(android.R.id.content)
    val composeView = decorView.findViewWithTag<InjectedComposeView>(INJECTED_COMPOSE_VIEW_TAG)
    // When no overlay is attached, nothing happens.
    composeView?.let { view ->
        AnimationUtils.loadAnimation(this, R.anim.overlay_exit).apply {
            startOffset = 0
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    // Removal is posted so the view is not taken out of its parent from inside the
                    // animation callback running on it.
                    decorView.post {
                        decorView.removeOverlayView(view, this@finishComposableOverlay)
                    }
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })
            view.startAnimation(this)
        }
    }
}

private fun ViewGroup.removeOverlayView(view: InjectedComposeView, c: Context){
    removeView(view)
    // The style is applied with force set to true, so its attributes override those already in the
    // theme.
    c.theme.applyStyle(R.style.after_overlay_theme, true)
}

fun Context.getOrCreateOverlayView(): InjectedComposeView {
    val decorView = findActivity().requireViewById<ViewGroup>(android.R.id.content)
    val composeView = decorView.findViewWithTag<InjectedComposeView>(INJECTED_COMPOSE_VIEW_TAG)
    if (composeView == null) {

        return InjectedComposeView(this).apply {
            tag = INJECTED_COMPOSE_VIEW_TAG
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The enter animation is attached to the view before the view is added to the
            // container.
            AnimationUtils.loadAnimation(this@getOrCreateOverlayView, R.anim.overlay_enter).apply {
                startOffset = 0
                animation = this
            }
            decorView.addView(this)
        }
    }

    // An existing overlay is returned as it is, without a new enter animation.
    return composeView
}

fun Context.launchComposableOverlay(
    overlay: @Composable (ViewModelProvider, Window, Boolean, () -> Unit) -> Unit
) {
    val composeView = getOrCreateOverlayView()
    // The overlay's close callback calls finishComposableOverlay on the same context that launched
    // it.
    composeView.setContent { viewModelProvider, window, flag ->
        overlay(viewModelProvider, window, flag) { finishComposableOverlay() }
    }
}
