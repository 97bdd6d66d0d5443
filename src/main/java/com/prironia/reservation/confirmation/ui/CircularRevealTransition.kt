/*
 * Animates a shared element between two sizes with a circular reveal. Expanding grows a circle
 * from zero around the start center. Collapsing shrinks it to half the end height around the end
 * center while the element's parent fades out. Both capture callbacks store the same four values
 * through recordValues, and createAnimator reads them back by the keys that
 * getTransitionProperties also lists. The direction comes from comparing the captured widths, and
 * a collapse first lays the view out again in its start bounds with measureAndLayout.
 */
package com.prironia.reservation.confirmation.ui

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
import sysalio.velbetia.sdk.animation.TransitionAnimator
import sysalio.velbetia.sdk.o60.g
import sysalio.velbetia.sdk.x1.c
import com.prironia.R

@Keep
internal class CircularRevealTransition : Transition {

    /**
     * Targets views by transition name, so only views whose transitionName equals this string
     * resource are captured and animated.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTarget(context.getString(R.string.reservation_confirmation_shared_element_id))
    }

    constructor(context: Context) : this(context, null)

    override fun captureStartValues(transitionValues: TransitionValues) {
        CircularRevealTransition.recordValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        CircularRevealTransition.recordValues(transitionValues)
    }

    @SuppressLint("Recycle")
    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // No animator is made unless the view was captured in both scenes.
        if (startValues == null || endValues == null) return null

        // The root size is read from the end values only.
        val rootBounds: Size = endValues.values[ROOT_BOUNDS] as Size
        val startBounds: Rect = startValues.values[BOUNDS] as Rect
        val startCenter: Point = startValues.values[CENTER] as Point
        val endCenter: Point = endValues.values[CENTER] as Point
        val startSize: Size = startValues.values[DIMENSIONS] as Size
        val endSize: Size = endValues.values[DIMENSIONS] as Size
        val view: View = endValues.view

        // A wider end means expanding, and equal widths count as collapsing; for example, a start
        // 100 px wide and an end 400 px wide gives expanding.
        val isView1 = (endSize.width > startSize.width)

        // When collapsing, the view is laid out again in its original bounds before shrinking
        if (!isView1) {
            CircularRevealTransition.measureAndLayout(view, startBounds)
        }

        // The circle is centered on the start center when expanding and on the end center when
        // collapsing; both are screen coordinates stored by recordValues.
        val leftAnimationCenterX = if (isView1) startCenter.x else endCenter.x
        val leftAnimationCenterY = if (isView1) startCenter.y else endCenter.y

        val leftRevealWidth: Int
        val verticalRevealWidth: Int
        if (isView1) {
            // Width terms are the center's x distances to the root's right and left edges, and the
            // height terms below its y distances to the bottom and top edges.
            leftRevealWidth = rootBounds.width - startCenter.x
            verticalRevealWidth = startCenter.x
        } else {
            leftRevealWidth = rootBounds.width - endCenter.x
            verticalRevealWidth = endCenter.x
        }

        val verticalRevealHeight: Int
        val horizontalRevealHeight: Int
        if (isView1) {
            verticalRevealHeight = rootBounds.height - startCenter.y
            horizontalRevealHeight = startCenter.y
        } else {
            verticalRevealHeight = rootBounds.height - endCenter.y
            horizontalRevealHeight = endCenter.y
        }
        // The radius is the hypotenuse of two values: the one g.b gives for the two width terms
        // and the one it gives for the two height terms.
        val maxRadius =
            Math.hypot(g.b(leftRevealWidth, verticalRevealWidth).toDouble(), g.b(verticalRevealHeight, horizontalRevealHeight).toDouble())
                .toFloat()

        // Expanding runs the radius from 0 to maxRadius, and collapsing runs it from maxRadius
        // down to half the end height, so a view 48 px tall ends with a 24 px circle.
        val circularAnimator = ViewAnimationUtils.createCircularReveal(
            view,
            leftAnimationCenterX,
            leftAnimationCenterY,
            if (isView1) 0F else maxRadius,
            if (isView1) maxRadius else endSize.height / 2F
        )

        val animator = if (isView1) {
            TransitionAnimator.of(circularAnimator)
        } else {
            // When collapsing, the view's parent, which must be a View, fades from opaque to
            // transparent over 350 ms after a 100 ms delay, playing alongside the reveal.
            val textAnimation = view.parent.run {
                val parent = (this as View)
                ObjectAnimator.ofFloat(parent, "alpha", 1F, 0F).apply {
                    duration = 350
                    startDelay = 100
                }
            }
            TransitionAnimator.ofSet(AnimatorSet().apply {
                playTogether(textAnimation, circularAnimator)
                // On Android P and above the set gets the interpolator that c() returns; below
                // that, null is passed.
                interpolator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    c()
                } else {
                    null
                }
            })
        }

        return animator
    }

    override fun getTransitionProperties(): Array<String> {
        return arrayOf(CENTER, BOUNDS, DIMENSIONS, ROOT_BOUNDS)
    }

    companion object {
        private const val BOUNDS = "BOUNDS"
        private const val CENTER = "CENTER"
        private const val DIMENSIONS = "DIMENSIONS"
        private const val ROOT_BOUNDS = "ROOT_BOUNDS"
        /**
         * Stores the screen center, the root view size, the view size and the parent-relative
         * bounds, and stores nothing for a view with zero width or height; a 200 by 100 view at
         * screen position (40, 60) gets center (140, 110).
         */
        private fun recordValues(transitionValues: TransitionValues) {
            val view = transitionValues.view

            val hasSize = view.width > 0 && view.height > 0

            if (hasSize) {
                val location: IntArray = IntArray(2)

                view.getLocationOnScreen(location)

                val topLeft = location
                val center = Point(topLeft[0] + view.width / 2, topLeft[1] + view.height / 2)

                transitionValues.values[CENTER] = center
                transitionValues.values[ROOT_BOUNDS] = Size(view.rootView.width, view.rootView.height)
                transitionValues.values[DIMENSIONS] = Size(view.width, view.height)
                transitionValues.values[BOUNDS] = Rect(
                    view.left,
                    view.top,
                    view.right,
                    view.bottom
                )
            }
        }

        /**
         * Forces the view to the rect's exact size and position, so Rect(0, 100, 200, 300) gives a
         * 200 by 200 measure laid out at those edges within the parent.
         */
        private fun measureAndLayout(view: View, rect: Rect) {
            val width = View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY)
            val height = View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY)

            view.measure(width, height)
            view.layout(
                rect.left, rect.top, rect.right, rect.bottom
            )
        }
    }
}
