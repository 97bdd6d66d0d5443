/*
 * A full-size overlay that stacks a CutoutView under an inflated content layout, and highlights
 * target views or areas while placing the content around them. Callers add targets, then call
 * show. This tints the status bar, marks the overlay active, fades it in and builds one cutout per
 * target. Each changed layout rebuilds the cutouts and positions the content according to gravity,
 * using the first cutout's center and padding. dismiss deactivates at once and fades out. When
 * that fade ends, the overlay clears its state, detaches from its parent and notifies the dismiss
 * listeners.
 */
package com.ixtatia.tutorialoverlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.ixtatia.tutorialoverlay.CutoutView.Type

@SuppressLint("ViewConstructor")
class TutorialView internal constructor(context: Context, layoutId: Int) : ViewGroup(context) {
    /**
     * Because it is inflated with a null root, attributes on the layout root are not turned into
     * layout params; addView supplies them instead.
     */
    private val content: ViewGroup = LayoutInflater.from(context).inflate(layoutId, null) as ViewGroup
    private val animationTranslation: Int = resources.getDimensionPixelSize(R.dimen.tutorial_animation_translation)
    private val cutout: CutoutView = CutoutView(context)
    private val auxRect = Rect()
    /**
     * Insertion order matters: the first target processed sets the cutout center that onLayout
     * places content around.
     */
    private val targets: LinkedHashSet<CutoutTarget> = linkedSetOf()
    private val cutoutLocation = IntArray(2)
    private val defaultPadding = resources.getDimensionPixelSize(R.dimen.tutorial_cutout_padding)
    private val onDismissListeners = arrayListOf<DismissListener>()

    init {
        // Stays hidden until the reveal animation starts.
        visibility = INVISIBLE
        addView(cutout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        findViewById<View>(R.id.tutorial_dismiss)?.setOnClickListener { dismiss() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While inactive, returning false lets the touch reach whatever lies underneath.
        if (!isActive) {
            return false
        }
        // forEach is inline, so the return inside it exits onTouchEvent at the first matching
        // target, leaving the touch unconsumed.
        targets.forEach {
            if (it.isDismissOnTouch && it.anchorId != View.NO_ID) {
                rootView.findViewById<View>(it.anchorId)!!.getHitRect(auxRect)
                val contains = auxRect.contains(event.x.toInt(), event.y.toInt())
                if (contains) {
                    dismiss()
                    return false
                }
            }
        }
        // Any other touch is handed to the content and consumed, so views beneath the overlay
        // never get it.
        content.onTouchEvent(event)
        return true
    }

    /**
     * The overlay fades over the short duration. Primary and secondary views slide left by
     * animationTranslation while fading, the secondary over the medium duration.
     */
    private fun hideAnimation() {
        animate().alpha(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    targets.clear()
                    cutout.resetCutouts()
                    content.removeAllViews()
                    invalidate()
                    isActive = false
                    // Every ViewGroup is a ViewManager, so the cast holds whenever a parent
                    // exists.
                    if (parent != null) {
                        (parent as ViewManager).removeView(this@TutorialView)
                    }
                    // Listeners run after the overlay has left its parent and its content children
                    // were removed.
                    onDismissListeners.forEach { it.onDismiss() }
                }
            }).start()
        findViewById<View>(R.id.tutorial_primary)?.let {
            it.alpha = 1f
            it.animate()
                .translationX(-animationTranslation.toFloat())
                .alpha(0f)
                .setDuration(it.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .setListener(HidePrimaryViewListener(it))
                .start()
        }

        findViewById<View>(R.id.tutorial_secondary)?.let {
            it.alpha = 1f
            it.animate()
                .translationX(-animationTranslation.toFloat())
                .alpha(0f)
                .setDuration(it.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                .setListener(HideSecondaryViewListener(it))
                .start()
        }
    }

    private fun revealAnimation() {
        // Starting from 0 makes each reveal fade in fully, whatever alpha an earlier hide left.
        alpha = 0f
        animate().alpha(1f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // This undoes the INVISIBLE set in init just as the fade begins.
                    visibility = VISIBLE
                }
            })
            .start()

        findViewById<View>(R.id.tutorial_primary)?.let {
            // Both views start shifted right and slide back to 0; the secondary uses the medium
            // duration, so it settles after the primary.
            it.translationX = animationTranslation.toFloat()
            it.alpha = 0f
            it.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(it.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .setListener(RevealPrimaryViewListener())
                .start()
        }

        findViewById<View>(R.id.tutorial_secondary)?.let {
            it.translationX = animationTranslation.toFloat()
            it.alpha = 0f
            it.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(it.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                .setListener(RevealSecondaryViewListener())
                .start()
        }
    }

    private fun updateCutout() {
        // Each call rebuilds every cutout from scratch, so the first target again decides
        // cutoutCenter.
        cutout.resetCutouts()
        if (targets.isEmpty()) {
            return
        }

        targets.forEach {
            // view bounds
            var left: Int
            var top: Int
            var width: Int
            var height: Int

            val area: Rect? = it.area
            if (area != null) {
                // Only the vertical coordinate is shifted into this view's frame: area.top 300
                // with the view at window y 80 gives top 220, while left stays as given.
                getLocationInWindow(cutoutLocation)
                left = area.left
                top = area.top - cutoutLocation[1]
                width = area.width()
                height = area.height()
            } else {
                // Because forEach is inline, this return leaves updateCutout entirely: later
                // targets get no cutout and the final invalidate is skipped.
                val cutoutView = rootView.findViewById<View>(it.anchorId)
                    ?: return
                ViewUtils.getLocationOnScreen(cutoutView, cutoutLocation)
                left = cutoutLocation[0]
                top = cutoutLocation[1]
                width = cutoutView.width
                height = cutoutView.height
            }

            when (it.type) {
                Type.CIRCLE -> {
                    val centerX = left + width / 2
                    val centerY = top + height / 2
                    // max of width/height is supposed to be ~diameter of the view so result radius is increased by target padding
                    val radius: Int = Math.max(width, height) / 2 + (it.padding ?: defaultPadding)
                    // The target's isEnabled value becomes the circle's fading flag, so enabled
                    // targets get the halo rings.
                    cutout.addUnmaskCircle(CutoutView.CutoutCircle(centerX, centerY, radius.toFloat(), it.isEnabled))
                }
                Type.RECTANGLE -> {
                    // don't go over the borders
                    auxRect.set(
                        Math.max(left, 0),
                        Math.max(top, 0),
                        Math.min(this@TutorialView.right, left + width),
                        Math.min(this@TutorialView.bottom, top + height)
                    )
                    // The padding is half the target's height plus the target padding, or the
                    // default padding if none is set.
                    cutout.addUnmaskRect(auxRect, auxRect.height() / 2 + (it.padding ?: defaultPadding))
                }
                else -> {}
            }
        }
        invalidate()
    }

    fun addDismissListener(dismissListener: DismissListener) {
        // Adding the same listener again has no effect, so each listener runs once per dismissal.
        if (onDismissListeners.contains(dismissListener)) {
            return
        }
        onDismissListeners.add(dismissListener)
    }

    fun addTarget(cutoutTarget: CutoutTarget) {
        // The target affects the cutouts only when updateCutout next runs, in show or on a changed
        // layout.
        targets.add(cutoutTarget)
    }

    fun dismiss() {
        // Deactivating before the fade lets touches pass through while the overlay disappears.
        isActive = false
        hideAnimation()
        // The context must be an Activity; any other context makes this cast throw.
        ViewUtils.resetStatusBarColor(context as Activity)
    }

    /**
     * While active, the content's own interception rules decide; otherwise nothing is intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = if (isActive) {
        content.onInterceptTouchEvent(ev)
    } else {
        false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // An unchanged layout keeps the previous cutouts and content position.
        if (!changed) {
            return
        }

        cutout.layout(l, t, r, b)
        updateCutout()

        var top = t
        var bottom = b

        when (gravity) {
            Gravity.BOTTOM -> {
                if (cutout.hasCutouts()) {
                    // Example: height 1000, center y 700, padding 60 sets bottom to 640, so the
                    // content sits above the cutout.
                    if (cutout.cutoutCenter!!.y > height / 2) {
                        bottom = cutout.cutoutCenter!!.y - cutout.cutoutPadding
                    } else {
                        bottom -= cutout.cutoutPadding
                    }
                } else {
                    // Without cutouts, the content takes its measured height flush against the
                    // bottom.
                    top = bottom - content.measuredHeight
                }
            }

            Gravity.TOP -> {
                if (cutout.hasCutouts()) {
                    if (cutout.cutoutCenter!!.y > height / 2) {
                        bottom = cutout.cutoutCenter!!.y - cutout.cutoutPadding
                    } else {
                        // A cutout in the upper half pushes the content's top down by the padding.
                        top += cutout.cutoutPadding
                    }
                } else {
                    bottom = top + content.measuredHeight
                }
            }

            Gravity.CENTER -> {
                // center vertically
                val offset = (bottom - top - content.measuredHeight) / 2
                top += offset
                bottom -= offset
            }

            else -> {}
        }

        // The content always gets the full width; FREE and other cases keep the whole vertical
        // span.
        content.layout(l, top, r, bottom)
    }

    /**
     * Read only in onLayout, so a change applies on the next changed layout.
     */
    var gravity = Gravity.BOTTOM

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // children are measured with an unbounded height
        val size = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        for (i in 0 until childCount) {
            getChildAt(i).measure(widthMeasureSpec, size)
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    fun removeDismissListener(dismissListener: DismissListener): Boolean {
        return onDismissListeners.remove(dismissListener)
    }

    fun show() {
        ViewUtils.setStatusBarColor(context as Activity, ContextCompat.getColor(context, R.color.tutorial_overlay))
        isActive = true
        revealAnimation()
        // The cutouts are computed after the reveal animation starts, using the targets present at
        // that moment.
        updateCutout()
    }

    /**
     * True from show until dismiss; touch handling depends on it.
     */
    var isActive: Boolean = false
        private set

    enum class Gravity {
        BOTTOM,
        TOP,
        CENTER,
        FREE,
    }

    /**
     * Copies area, anchor id, type and padding from the builder once; the target has no setters.
     */
    class CutoutTarget private constructor(builder: Builder) {
        private val visible: Boolean = true
        private val dismissOnTouch: Boolean = false
        val area: Rect? = builder.area
        val anchorId: Int = builder.anchorId
        val type: Type = builder.type
        val padding: Int? = builder.padding

        val isEnabled: Boolean
            get() = visible

        val isDismissOnTouch: Boolean
            get() = dismissOnTouch

        /**
         * Setters return the same builder for chaining; the defaults are RECTANGLE and padding 0.
         */
        class Builder(anchorId: Int) {
            val area: Rect? = null
            var padding: Int = 0
                private set
            var type: Type = Type.RECTANGLE
                private set
            val anchorId: Int = anchorId

            fun build() = CutoutTarget(this)

            fun setPadding(padding: Int): Builder {
                return apply { this.padding = padding }
            }

            fun setType(type: Type): Builder {
                return apply { this.type = type }
            }
        }
    }

    interface DismissListener {
        fun onDismiss()
    }
}
