/*
 * Animates a circular clip on the view whose transition name matches a string resource. It grows
 * the clip when the view gets wider and shrinks it otherwise. Both capture callbacks share one
 * routine that records screen center, root size, view size and bounds within the parent.
 * createAnimator compares the two widths to choose a direction and takes the radius from the
 * root's farthest corner. On shrinking it also fades the parent out, and the result passes through
 * AnimationWrappers.helper.
 */
package reservation.confirmation.ui

import interpolator.CircularRevealInterpolator
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.transition.Transition
import android.transition.TransitionValues
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.annotation.Keep
import feature.reservations.confirmation.R
import kotlin.math.hypot
import view.animation.AnimationWrappers

/**
 * Circular reveal transition that expands from or shrinks to the center of the target view.
 */
@Keep
class CircularRevealTransition @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : Transition(context, attrs) {

  init {
    // Targets are matched by transition name, so only views whose transition name equals this
    // resource string are captured.
    addTarget(context.getString(R.string.circular_reveal_transition_name))
  }

  override fun captureEndValues(transitionValues: TransitionValues) = captureValues(transitionValues)

  override fun captureStartValues(transitionValues: TransitionValues) = captureValues(transitionValues)

  @SuppressLint("Recycle")
  override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
    // Both snapshots are required; if either is missing, nothing is animated and the method falls
    // through to the null return.
    if (startValues != null && endValues != null) {
      val startRootBounds = endValues.values[ROOT_BOUNDS] as Size
      val startBounds = startValues.values[BOUNDS] as Rect
      val startCenter = startValues.values[CENTER] as Point
      val endCenter = endValues.values[CENTER] as Point

      val startDimensions = startValues.values[DIMENSIONS] as Size
      val endDimensions = endValues.values[DIMENSIONS] as Size

      val endView = endValues.view

      // Equal widths count as shrinking; for example, 300 to 300 takes the shrink path.
      val isExpanding = endDimensions.width > startDimensions.width

      if (!isExpanding) {
        // If the view is shrinking, lay it out at its starting bounds right away.
        endView.measureAndLayout(startBounds)
      }

      // Expanding reveals from the start center, shrinking from the end center.
      val center = if (isExpanding) startCenter else endCenter

      val x = center.x
      val y = center.y

      // The root's farthest corner: x against the root width, y against the root height.
      val startingRadiusHorizontal = maxOf(startRootBounds.width - x, x)
      val startingRadiusVertical = maxOf(startRootBounds.height - y, y)
      // Example: a root of 1080x1920 with center (540, 960) gives max(540, 540)=540 and max(960,
      // 960)=960, so the radius is hypot(540, 960) ≈ 1101.5.
      val startingRadius = hypot(startingRadiusHorizontal.toDouble(), startingRadiusVertical.toDouble()).toFloat()

      // Expanding grows the clip from 0 to the corner radius. Shrinking goes from the corner
      // radius down to half the end height, so a 200 px tall view ends with a 100 px radius.
      val animator = ViewAnimationUtils.createCircularReveal(
        endView,
        x,
        y,
        if (isExpanding) 0f else startingRadius,
        if (isExpanding) startingRadius else endDimensions.height / 2f
      )

      return if (isExpanding) {
        AnimationWrappers.helper.wrapSingle(animator)
      } else {
        // Only the shrinking path fades, and it fades the parent rather than the view, so endView
        // must have a View parent or the cast throws.
        val alpha = ObjectAnimator.ofFloat(
          endView.parent as View,
          "alpha",
          1f, 0f
        ).apply {
          duration = 350
          startDelay = 100
        }

        val set = AnimatorSet().apply {
          playTogether(alpha, animator)
          // CircularRevealInterpolator is used only on API 28 and higher; below that, the set is
          // given null.
          interpolator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CircularRevealInterpolator()
          } else {
            null
          }
        }

        AnimationWrappers.helper.wrapSet(set)
      }
    }

    return null
  }

  override fun getTransitionProperties() = arrayOf(CENTER, BOUNDS, DIMENSIONS, ROOT_BOUNDS)

  companion object {
    private const val CENTER = "CENTER"
    private const val ROOT_BOUNDS = "ROOT_BOUNDS"
    private const val BOUNDS = "BOUNDS"
    private const val DIMENSIONS = "DIMENSIONS"

    private fun captureValues(transitionValues: TransitionValues) {
      val view = transitionValues.view

      // A view with zero or negative width or height records nothing, so createAnimator returns
      // null for it.
      if (view.width <= 0 || view.height <= 0) return

      val locations = IntArray(2)
      view.getLocationOnScreen(locations)

      transitionValues.values.apply {
        // CENTER is in screen coordinates, while BOUNDS uses the view's left, top, right and
        // bottom within its parent.
        put(CENTER, Point(locations[0] + view.width / 2, locations[1] + view.height / 2))
        put(ROOT_BOUNDS, Size(view.rootView.width, view.rootView.height))
        put(DIMENSIONS, Size(view.width, view.height))
        put(BOUNDS, Rect(view.left, view.top, view.right, view.bottom))
      }
    }

    // Forces an exact measure to the rect's size and a layout at its position, so the view matches
    // the captured start bounds before the reveal runs.
    private fun View.measureAndLayout(bounds: Rect) {
      measure(
        View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY)
      )
      layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }
  }
}
