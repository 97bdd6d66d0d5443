/*
 * Fades and slides the remaining time header and text together, with a stagger between them.
 * captureStartValues stores each view's current alpha and vertical translation, and
 * captureEndValues stores targets derived from them. createAnimator then plays an alpha animator
 * and a translationY animator together over 200 ms, from the stored start values to the stored end
 * values.
 */
package com.prironia.reservation.confirmation.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.transition.Transition
import android.transition.TransitionValues
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.Keep
import sysalio.velbetia.sdk.animation.TransitionAnimator
import com.prironia.R

@Keep
class ReservationConfirmationTextTransition : Transition {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The dimension gives the translation distance in pixels that captureEndValues uses.
        translationPixels = context.resources.getDimensionPixelSize(R.dimen.reservation_confirmation_text_translation).toFloat()
        addTarget(R.id.remaining_time_header)
        addTarget(R.id.remaining_time_text)
    }

    constructor(context: Context) : this(context, null)

    private val translationPixels: Float

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.values[ALPHA] = transitionValues.view.alpha
        transitionValues.values[TRANSLATION_Y] = transitionValues.view.translationY
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        with(transitionValues) {
            // The end alpha is the complement of the view's alpha at capture, so 0 becomes 1 and 1
            // becomes 0; similarly, a view with translationY 0 and a 24 px dimension gets 24 as
            // its end translation.
            values[ALPHA] = 1F - view.alpha
            values[TRANSLATION_Y] = translationPixels - view.translationY
        }
    }

    @SuppressLint("Recycle")
    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {

        if (startValues == null || endValues == null) return null

        val startAlpha = startValues.values[ALPHA] as Float
        val endAlpha = endValues.values[ALPHA] as Float
        val startTranslationY = startValues.values[TRANSLATION_Y] as Float
        val endTranslationY = endValues.values[TRANSLATION_Y] as Float
        val view = endValues.view

        // A rising alpha means the views are fading in.
        val isDoubleView = (endAlpha > startAlpha)
        val isRemainingTimeText = (view.id == R.id.remaining_time_text)

        // Both animators write the view's own properties, so the view finishes at the captured end
        // values.
        val alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha)
        val translationAnimation = ObjectAnimator.ofFloat(view, "translationY", startTranslationY, endTranslationY)

        val animatorSet = AnimatorSet()
        animatorSet.run {
            playTogether(alphaAnimation, translationAnimation)
            duration = 200
            // Staggered: the text follows the header when fading in, the header follows the text when fading out
            startDelay = if ((isDoubleView && isRemainingTimeText) || (!isDoubleView && !isRemainingTimeText))
                100
            else
                0
        }
        return TransitionAnimator.ofSet(animatorSet)
    }

    override fun getTransitionProperties(): Array<String> {
        return arrayOf(ALPHA, TRANSLATION_Y)
    }

    companion object {
        private const val TRANSLATION_Y = "translationY"
        private const val ALPHA = "alpha"
    }
}
