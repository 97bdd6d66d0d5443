/*
 * Fades and slides the reservation_time and time views in one transition. It works out each view's
 * end state from its current state, so the same class both shows and hides them. createAnimator
 * plays an alpha and a translationY animator together for 200 ms. It staggers the two views by 100
 * ms, depending on direction.
 */
package reservation.confirmation.ui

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
import feature.reservations.confirmation.R
import view.animation.AnimationWrappers

/**
 * Fades in/out `id.reservation_time` and `id.time`.
 *
 * It also translates the views a little bit, which makes the composition change more interesting.
 */
@Keep
class ReservationConfirmationTextTransition @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : Transition(context, attrs) {
  private val translationPixels = context.resources.getDimensionPixelSize(R.dimen.confirmation_text_translation).toFloat()

  init {
    addTarget(R.id.reservation_time)
    addTarget(R.id.time)
  }

  /**
   * End values flip the current state. With an offset of 20 px, a view at alpha 0 and translationY
   * 20 ends at alpha 1 and translationY 0. A view at alpha 1 and translationY 0 ends at alpha 0
   * and translationY 20.
   */
  override fun captureEndValues(transitionValues: TransitionValues) {
    with(transitionValues.values) {
      // End alpha is opposite of start alpha
      put(ALPHA, 1f - transitionValues.view.alpha)
      // End translation is opposite of start translation
      put(TRANSLATION_Y, translationPixels - transitionValues.view.translationY)
    }
  }

  override fun captureStartValues(transitionValues: TransitionValues) {
    with(transitionValues.values) {
      put(ALPHA, transitionValues.view.alpha)
      put(TRANSLATION_Y, transitionValues.view.translationY)
    }
  }

  @SuppressLint("Recycle")
  override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
    if (startValues != null && endValues != null) {
      val startAlpha = startValues.values[ALPHA] as Float
      val endAlpha = endValues.values[ALPHA] as Float
      val startYTranslation = startValues.values[TRANSLATION_Y] as Float
      val endYTranslation = endValues.values[TRANSLATION_Y] as Float
      val view = endValues.view

      // Equal alphas count as hiding.
      val showing = endAlpha > startAlpha
      val viewIsTime = view.id == R.id.time

      val alpha = ObjectAnimator.ofFloat(view, ALPHA, startAlpha, endAlpha)
      val translation = ObjectAnimator.ofFloat(view, TRANSLATION_Y, startYTranslation, endYTranslation)

      return AnimationWrappers.helper.wrapSet(AnimatorSet().apply {
        playTogether(alpha, translation)
        duration = 200
        // When showing, time is delayed by 100 ms so reservation_time leads. When hiding,
        // reservation_time is delayed instead, so time goes first.
        startDelay = if ((showing && viewIsTime) || (!showing && !viewIsTime)) 100 else 0
      })
    }

    return null
  }

  override fun getTransitionProperties() = arrayOf(ALPHA, TRANSLATION_Y)

  companion object {
    // These keys double as the View property names that ObjectAnimator animates, through setAlpha
    // and setTranslationY.
    private const val ALPHA = "alpha"
    private const val TRANSLATION_Y = "translationY"
  }
}
