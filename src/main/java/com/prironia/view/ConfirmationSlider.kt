/*
 * Draws a pill-shaped swipe-to-confirm control: dragging the round thumb rightward and releasing
 * far or fast enough animates it to the end, fires onConfirmed, then returns it. sliderProgress,
 * from 0 to 1, is the one state that the companion helpers turn into pixels. draw uses those
 * pixels to shrink the track from the left, clip the centered label to the right of the thumb and
 * place the thumb, and it saves the thumb's bounds for onTouchEvent's hit test. A short, still tap
 * plays a nudge-and-bounce hint instead. Every animation runs through animateProgress, whose
 * ignoreTouches flag makes onTouchEvent absorb input until it ends.
 */
package com.prironia.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.BounceInterpolator
import androidx.core.content.res.ResourcesCompat
import sysalio.velbetia.sdk.delegates.observedViewProperty
import sysalio.velbetia.sdk.delegates.viewProperty
import java.util.Locale
import kotlin.math.max

class ConfirmationSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(ContextThemeWrapper(context, defStyleAttr), attrs, defStyleAttr, defStyleRes) {

    private companion object {
        private const val ENABLED_ALPHA = 1.0f
        private const val DISABLED_ALPHA = 0.4f

        /**
         * A release with sliderProgress at or beyond this confirms, whatever the speed.
         */
        private const val DRAG_CONFIRM_THRESHOLD = 0.8f
        /**
         * In pixels per millisecond, because onDragRelease asks the tracker for velocity with
         * VELOCITY_UNITS of 1 ms; a rightward fling at 7 px/ms or more confirms even from low
         * progress.
         */
        private const val DRAG_VELOCITY_THRESHOLD = 7f
        /**
         * Floor used by computeDuration so that a slow or zero-velocity start still finishes in
         * bounded time.
         */
        private const val MINIMUM_CONFIRMATION_VELOCITY = 2f
        private const val VELOCITY_UNITS = 1

        /**
         * Progress the thumb is pushed to when the track is tapped, before it bounces back.
         */
        private const val TRACK_TAP_DEMO_PROGRESS = 0.45
        private const val TRACK_TAP_RESET_ANIMATION_DELAY_MS = 25L
        private const val CONFIRMATION_RESET_ANIMATION_DELAY_MS = 250L

        private const val DEFAULT_BORDER_COLOR = -0xcfd0d0
        private const val DEFAULT_BORDER_WIDTH = 0.toInt()
        private const val DEFAULT_TEXT_SPACING = 0f
        private const val DEFAULT_TEXT_SIZE = 36.toInt()
        private const val DEFAULT_THUMB_COLOR = -0xcfd0d0
        private const val DEFAULT_TRACK_COLOR = -0x8f8f90
        private const val DEFAULT_TRACK_TEXT_COLOR = -0x1000000

        private val BOUNCE_INTERPOLATOR = BounceInterpolator()
        /**
         * Fraction of cornerRadius kept clear between the label's clip and the thumb or track end;
         * maxTextWidth subtracts it as well.
         */
        private const val TEXT_CLIP_PADDING_FRACTION = 0.25F
        /**
         * Fraction of height left between the thumb and the track edge; thumbPadding adds half the
         * border width to it.
         */
        private const val THUMB_PADDING_FRACTION = 0.07F

        /**
         * Turns the pixel distance the thumb covers between two progress values into milliseconds
         * at the given px/ms speed. Example: width 600 and height 100 with no border give
         * thumbPadding 7 and thumbSize 86. From 0.5 to 1.0 the offset goes from 257 to 507, so 250
         * px at the floored 2 px/ms takes 125 ms; toLong truncates any fraction.
         */
        private fun computeDuration(
            width: Int,
            thumbSize: Float,
            thumbPadding: Float,
            fromProgress: Double,
            toProgress: Double,
            velocity: Float,
        ): Long {
            val adjustedVelocity = max(velocity, MINIMUM_CONFIRMATION_VELOCITY)
            val fromOffset = progressOffset(fromProgress, width, thumbSize, thumbPadding)
            val progressDelta =
                progressOffset(toProgress, width, thumbSize, thumbPadding) - fromOffset
            return (progressDelta / adjustedVelocity).toLong()
        }

        /**
         * Left edge of the thumb: thumbPadding at progress 0 and width - height + thumbPadding at
         * progress 1, where the thumb's right edge sits thumbPadding from the view's end.
         */
        private fun progressOffset(
            progress: Double,
            width: Int,
            thumbSize: Float,
            thumbPadding: Float,
        ) = width - thumbPosition(progress, width, thumbSize, thumbPadding) + thumbPadding

        /**
         * Interpolates from width at progress 0 to thumbSize + 2 * thumbPadding, which equals
         * height, at progress 1. draw uses width minus this as the track's left edge. With width
         * 600 and height 100, progress 0.45 gives 600 - 225 = 375.
         */
        private fun thumbPosition(
            progress: Double,
            width: Int,
            thumbSize: Float,
            thumbPadding: Float,
        ) = (width + progress * (thumbSize + 2 * thumbPadding - width)).toInt()

        /**
         * Maps the thumb's intended left edge (finger x minus the grab offset) to progress,
         * clamped to 0..1 so that dragging past either end stops the thumb. Example: padding 7,
         * thumbSize 86 and width 600 turn a left edge of 264 into 257 / 514 = 0.5.
         */
        private fun progressFromDrag(
            dragPosition: Int,
            width: Int,
            thumbSize: Float,
            thumbPadding: Float,
        ): Double {
            // Int minus Float makes this a Float division, so no integer truncation occurs.
            val progressAdjusted: Double = ((dragPosition - thumbPadding) / (width - thumbSize))
                .toDouble()
            return progressAdjusted.coerceIn(0.0, 1.0)
        }
    }

    /**
     * Public callback, run once the thumb has animated to the end and before it animates back; the
     * private onConfirmed(velocity) function shares this name.
     */
    var onConfirmed: (() -> Unit)? = null
    /**
     * Invoked on each ACTION_DOWN while the view is disabled, after the reject haptic.
     */
    var onDisabledSliderTouched: (() -> Unit)? = null
    /**
     * Toggling this refits the label, but scaling only happens once a laid-out width exists.
     */
    var scaleTextToFit by observedViewProperty(false) { textFitUpdateRequired() }

    /**
     * Only half of this shows as a ring, because draw insets the track by borderWidth * 0.5 on
     * each side over the border fill; 0 skips the border fill entirely.
     */
    var borderWidth by viewProperty(DEFAULT_BORDER_WIDTH)

    var borderColor by observedViewProperty(DEFAULT_BORDER_COLOR) { borderPaint.color = borderColor }
    var trackText by observedViewProperty<String?>(null) { textFitUpdateRequired() }

    /**
     * Drawn over the thumb oval with the same bounds; thumbIconTint applies only to whatever icon
     * is set when the tint is assigned.
     */
    var thumbIcon by viewProperty<Drawable?>(null)

    var trackTextColor by observedViewProperty(DEFAULT_TRACK_TEXT_COLOR) { textPaint.color = it }

    var trackColor by observedViewProperty(DEFAULT_TRACK_COLOR) { trackPaint.color = it }

    var thumbColor by observedViewProperty(DEFAULT_THUMB_COLOR) { thumbShapeDrawable.paint.color = it }
    var textAllCaps by observedViewProperty(false) { textFitUpdateRequired() }
    var typeface by observedViewProperty<Typeface?>(null) {
        textPaint.typeface = it
        textFitUpdateRequired()
    }

    var textSize by observedViewProperty(DEFAULT_TEXT_SIZE) {
        textPaint.textSize = it.toFloat()
        textFitUpdateRequired()
    }
    var letterSpacing by observedViewProperty(DEFAULT_TEXT_SPACING) { textPaint.letterSpacing = it }

    /**
     * A null or 0 tint clears the tint list, so the 0 default read from attributes leaves the icon
     * untinted.
     */
    var thumbIconTint by observedViewProperty<Int?>(null) {
        if (it == null || it == 0) {
            thumbIcon?.setTintList(null)
        } else {
            thumbIcon?.setTint(it)
        }
    }

    /**
     * Oval filled with thumbColor; draw resets its bounds to the thumb square on every frame.
     */
    private val thumbShapeDrawable: ShapeDrawable = ShapeDrawable(OvalShape()).apply {
        paint.color = thumbColor
    }

    /**
     * Same instance as thumbShapeDrawable, so thumbColor updates reach the drawn thumb.
     */
    private val thumbDrawable: ShapeDrawable = thumbShapeDrawable

    /**
     * 0.0 puts the thumb at the start and 1.0 at the far end; drags clamp to this range, and
     * animations only target 0, 0.45 or 1.
     */
    private var sliderProgress by viewProperty(0.0)

    /**
     * Density-scaled distance: a drag starts only after moving right by more than this, and a tap
     * must stay within it.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val tapTimeout = ViewConfiguration.getTapTimeout().toLong()

    private lateinit var trackPaint: Paint
    private lateinit var textPaint: TextPaint
    private lateinit var borderPaint: Paint
    /**
     * Thumb bounds from the last draw, used by the ACTION_DOWN hit test; it stays empty until the
     * first draw, so an earlier press hits only at x 0.
     */
    private val thumbRect: Rect

    /**
     * Exists only while a press that began on the thumb is in progress; it is recycled and nulled
     * when the gesture ends.
     */
    private var currentVelocityTracker: VelocityTracker? = null
    private var downOnThumb = false
    private var downCoordinate: Point? = null
    /**
     * True from the start of an animateProgress call, delay included, until that animation ends;
     * onTouchEvent consumes every event meanwhile.
     */
    private var ignoreTouches = false
    private var isDragging = false
    /**
     * Distance from the thumb's left edge to the finger at ACTION_DOWN, subtracted while dragging
     * so the thumb does not jump under the finger.
     */
    private var touchdownOffset = 0
    /**
     * Scratch rect for text bounds, shared by measuring and drawing so no Rect is allocated per
     * frame.
     */
    private val reusableRect = Rect()

    init {
        // The paints are created before any attribute is applied, because the observer blocks of
        // the setters below write to these lateinit fields, and reading one while unset throws.
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = trackColor
            style = Paint.Style.FILL
        }
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = trackTextColor
        }
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = borderColor
            style = Paint.Style.FILL
        }

        val typedArray =
            context.obtainStyledAttributes(attrs, com.prironia.R.styleable.ConfirmationSlider)
        trackText = typedArray.getString(com.prironia.R.styleable.ConfirmationSlider_trackText)
        thumbIcon = typedArray.getDrawable(com.prironia.R.styleable.ConfirmationSlider_thumbIcon)
        trackTextColor = typedArray.getColor(
            com.prironia.R.styleable.ConfirmationSlider_android_textColor,
            DEFAULT_TRACK_TEXT_COLOR,
        )
        trackColor = typedArray.getColor(
            com.prironia.R.styleable.ConfirmationSlider_trackColor,
            DEFAULT_TRACK_COLOR,
        )
        thumbColor = typedArray.getColor(
            com.prironia.R.styleable.ConfirmationSlider_thumbColor,
            DEFAULT_THUMB_COLOR,
        )
        // Read after thumbIcon so that the tint lands on the inflated icon.
        thumbIconTint = typedArray.getColor(
            com.prironia.R.styleable.ConfirmationSlider_thumbIconTint,
            0,
        )

        // A font resource is looked up by its id; a system family name has none and is created by
        // name.
        if (typedArray.hasValue(com.prironia.R.styleable.ConfirmationSlider_android_fontFamily)) {
            typeface = typedArray.getResourceId(
                com.prironia.R.styleable.ConfirmationSlider_android_fontFamily,
                0
            ).takeIf { it != 0 }?.let { ResourcesCompat.getFont(context, it) }
                ?: Typeface.create(typedArray.getString(com.prironia.R.styleable.ConfirmationSlider_android_fontFamily), Typeface.NORMAL)
        }

        textAllCaps = typedArray.getBoolean(
            com.prironia.R.styleable.ConfirmationSlider_android_textAllCaps,
            false,
        )
        textSize = typedArray.getDimensionPixelSize(
            com.prironia.R.styleable.ConfirmationSlider_android_textSize,
            DEFAULT_TEXT_SIZE,
        )
        letterSpacing = typedArray.getFloat(
            com.prironia.R.styleable.ConfirmationSlider_android_letterSpacing,
            DEFAULT_TEXT_SPACING,
        )
        borderColor = typedArray.getColor(
            com.prironia.R.styleable.ConfirmationSlider_borderColor,
            DEFAULT_BORDER_COLOR,
        )
        borderWidth = typedArray.getDimensionPixelSize(
            com.prironia.R.styleable.ConfirmationSlider_borderWidth, DEFAULT_BORDER_WIDTH
        )
        scaleTextToFit =
            typedArray.getBoolean(com.prironia.R.styleable.ConfirmationSlider_scaleTextToFit, false)
        // Width is still 0 here, so this does no scaling yet; onSizeChanged runs it again after
        // layout.
        textFitUpdateRequired()

        typedArray.recycle()
        thumbRect = Rect()
    }

    /**
     * Half the height, so the track's ends are full semicircles.
     */
    private val cornerRadius: Float
        get() = height * 0.5f

    /**
     * The label is centered, so this doubles the room between the view's center and the resting
     * thumb, minus a clip margin. With width 600 and height 100 and no border: (300 - 86 - 7 -
     * 12.5) * 2 = 389 px.
     */
    private val maxTextWidth: Float
        get() =
            (width * 0.5f - thumbSize - thumbPadding - cornerRadius * TEXT_CLIP_PADDING_FRACTION) * 2

    /**
     * Height 100 with border 4 gives 7 + 2 = 9, which leaves thumbSize 82.
     */
    private val thumbPadding: Float
        get() = height * THUMB_PADDING_FRACTION + borderWidth * 0.5f

    private val thumbSize: Float
        get() = height - 2 * thumbPadding

    /**
     * Uppercased with the default locale when textAllCaps is set; null means no label is drawn and
     * no fit is attempted.
     */
    private val textToShow: String?
        get() = trackText?.let {
            if (textAllCaps) {
                it.uppercase(Locale.getDefault())
            } else {
                it
            }
        }

    /**
     * Animates sliderProgress from its current value to targetProgress and blocks touches until
     * the animation ends. A null duration keeps ValueAnimator's default. doAfter runs on end,
     * which Animator also reports after a cancel, and callers use it to chain a second animation.
     */
    private fun animateProgress(
        startDelay: Long = 0,
        duration: Long? = null,
        bounce: Boolean = false,
        targetProgress: Float,
        doAfter: (() -> Unit)? = null,
    ) {
        ValueAnimator.ofFloat(sliderProgress.toFloat(), targetProgress)
            .apply {
                addUpdateListener { sliderProgress = (it.animatedValue as Float).toDouble() }
                // Added before the doAfter listener. Listeners are notified in the order they were
                // added, so a chained animation started in doAfter sets ignoreTouches again after
                // this one clears it, keeping touches blocked through the follow-up.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        ignoreTouches = false
                    }

                    override fun onAnimationCancel(animation: Animator) { /* no-op */
                    }

                    override fun onAnimationRepeat(animation: Animator) { /* no-op */
                    }

                    override fun onAnimationStart(animation: Animator) { /* no-op */
                    }
                })
                addListener(AnimationEndCallbackListener(doAfter))
                duration?.let { this.duration = it }
                if (bounce) interpolator = BOUNCE_INTERPOLATOR
                // Set before the start delay, so touches are absorbed during the delay too.
                ignoreTouches = true
                setStartDelay(startDelay)
                start()
            }
    }

    /**
     * Runs the thumb to 1.0 at the release speed, then calls the public callback (invoke resolves
     * to the property, not to this function), then returns to 0 after 250 ms at the default
     * duration.
     */
    private fun onConfirmed(velocity: Float) = animateProgress(
        duration = computeDuration(width, thumbSize, thumbPadding, sliderProgress, 1.0, velocity),
        startDelay = 0,
        bounce = false,
        targetProgress = 1.0f,
        doAfter = {
            onConfirmed?.invoke()
            animateProgress(
                startDelay = CONFIRMATION_RESET_ANIMATION_DELAY_MS,
                duration = null,
                bounce = false,
                targetProgress = 0.0f
            )
        },
    )

    /**
     * computeCurrentVelocity must precede reading xVelocity; units of 1 give px/ms, and a missing
     * tracker counts as 0. A leftward fling is negative and never meets the velocity test, so it
     * confirms only by progress. Below both thresholds the thumb animates back to 0.
     */
    private fun onDragRelease() {
        currentVelocityTracker?.computeCurrentVelocity(VELOCITY_UNITS)
        val velocity = currentVelocityTracker?.xVelocity ?: 0f

        if (sliderProgress >= DRAG_CONFIRM_THRESHOLD || velocity >= DRAG_VELOCITY_THRESHOLD) {
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            onConfirmed(velocity)
        } else {
            animateProgress(startDelay = 0, duration = null, bounce = false, targetProgress = 0f)
        }
    }

    /**
     * Tap hint: velocity 0 is raised to the 2 px/ms floor. With width 600 and height 100, the 225
     * px trip from 0 to 0.45 takes 112 ms, and after 25 ms the thumb bounces back to 0.
     */
    private fun onTrackTap() = animateProgress(
        duration = computeDuration(
            width,
            thumbSize,
            thumbPadding,
            sliderProgress,
            TRACK_TAP_DEMO_PROGRESS,
            velocity = 0f,
        ),
        startDelay = 0,
        bounce = false,
        targetProgress = TRACK_TAP_DEMO_PROGRESS.toFloat(),
        doAfter = {
            animateProgress(
                startDelay = TRACK_TAP_RESET_ANIMATION_DELAY_MS,
                duration = null,
                bounce = true,
                targetProgress = 0f
            )
        },
    )

    private fun onUpdateDrag(x: Int, touchdownOffset: Int) {
        sliderProgress = progressFromDrag(x - touchdownOffset, width, thumbSize, thumbPadding)
    }

    /**
     * Binary search over whole pixel sizes from 1 to textSize for a size whose bounds are narrower
     * than maxTextWidth. The result is written into textPaint only, so textSize keeps the
     * requested value. With textSize 36 it measures at most six sizes.
     */
    private fun textFitUpdateRequired() {
        val text = textToShow ?: return // early exit if text is null
        // Skipped before layout, while the width that maxTextWidth depends on is still unknown.
        if (scaleTextToFit && width > 0) {
            val maxTextWidthPx = maxTextWidth.toInt()
            // Determine max text size bounds, initially the default settings and the very minimum.
            // There are more efficient ways, but fewer than ten measurements is somewhat fast
            // enough.
            var textUpperLimit = textSize
            var textLowerLimit = 1
            while ((textUpperLimit - textLowerLimit) > 1) { // floored by sizes of 1 and 2 either way
                // Binary search between the upper and lower bounds
                val testSize = (textUpperLimit + textLowerLimit) / 2

                textPaint.textSize = testSize.toFloat()
                textPaint.getTextBounds(text, 0, text.length, reusableRect)
                // Only strictly narrower counts as fitting; text that exactly fills the width
                // makes that size the new upper bound.
                if (reusableRect.width() < maxTextWidthPx) {
                    textLowerLimit = testSize
                } else {
                    textUpperLimit = testSize
                }
            }

            // Ensure we get our minimum of 1 fitting text size when it still doesn't fit
            textPaint.textSize = ((textUpperLimit + textLowerLimit) / 2).toFloat()
        }
    }

    /**
     * Layers, in order: border pill, track pill inset by half the border, label clipped to the
     * right of the thumb, thumb oval, then icon.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        canvas.save()

        val tp = thumbPosition(sliderProgress, width, thumbSize, thumbPadding)
        val radius = cornerRadius
        // The track's left edge follows thumbPosition: 0 at progress 0 and width - height at 1,
        // where the pill shrinks to a thumb-sized circle.
        val startSideInset = width - tp.toFloat()
        val endSideInset = width.toFloat()
        val bottomInset = height.toFloat()

        if (borderWidth > 0) {
            canvas.drawRoundRect(
                startSideInset,
                0f,
                endSideInset,
                bottomInset,
                radius,
                radius,
                borderPaint,
            )
        }

        canvas.drawRoundRect(
            startSideInset + borderWidth * 0.5f,
            0f + borderWidth * 0.5f,
            endSideInset - borderWidth * 0.5f,
            bottomInset - borderWidth * 0.5f,
            radius,
            radius,
            trackPaint,
        )

        val progressOffset = progressOffset(sliderProgress, width, thumbSize, thumbPadding)

        textToShow?.let {
            canvas.save()
            // The clip starts a quarter-radius past the thumb's right edge and ends a
            // quarter-radius before the track's end, so the label disappears under the advancing
            // thumb.
            canvas.clipRect(
                progressOffset +
                        thumbSize +
                        radius * TEXT_CLIP_PADDING_FRACTION,
                borderWidth * 0.5f,
                endSideInset -
                        borderWidth * 0.5f -
                        radius * TEXT_CLIP_PADDING_FRACTION,
                bottomInset -
                        borderWidth * 0.5f,
            )
            textPaint.getTextBounds(it, 0, it.length, reusableRect)
            // Centered horizontally by the measured bounds; placing the baseline half the bounds
            // height below the middle roughly centers the text vertically.
            canvas.drawText(
                it,
                0.5f * width - 0.5f * reusableRect.width(),
                0.5f * height + 0.5f * reusableRect.height(),
                textPaint
            )
            canvas.restore()
        }

        thumbDrawable.setBounds(
            progressOffset.toInt(),
            thumbPadding.toInt(),
            (progressOffset + thumbSize).toInt(),
            (thumbPadding + thumbSize).toInt(),
        )
        // Copied for onTouchEvent's ACTION_DOWN hit test.
        thumbRect.set(thumbDrawable.bounds)

        thumbDrawable.draw(canvas)

        thumbIcon?.let {
            it.setBounds(
                progressOffset.toInt(),
                thumbPadding.toInt(),
                (progressOffset + thumbSize).toInt(),
                (thumbPadding + thumbSize).toInt()
            )
            it.draw(canvas)
        }

        canvas.restore()
    }

    /**
     * maxTextWidth depends on both width and height, so the fit is redone when either changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (oldw != w || oldh != h) {
            textFitUpdateRequired()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While disabled every event is consumed; only ACTION_DOWN gives haptic feedback (REJECT
        // from API 30, LONG_PRESS before) and calls onDisabledSliderTouched.
        if (!isEnabled) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                performHapticFeedback(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        HapticFeedbackConstants.REJECT
                    } else {
                        HapticFeedbackConstants.LONG_PRESS
                    }
                )
                onDisabledSliderTouched?.invoke()
            }
            return true
        }

        // Absorb touches while an animation is running
        if (ignoreTouches) {
            return true
        }

        val x = event.x.toInt()
        val y = event.y.toInt()
        // Null unless the current press began on the thumb; on ACTION_DOWN a fresh tracker is
        // obtained and fed below.
        currentVelocityTracker?.addMovement(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downCoordinate = Point(x, y)
                // Only x is checked against the thumb's span, so a press at any height counts.
                if (x in thumbRect.left..thumbRect.right) {
                    downOnThumb = true
                    currentVelocityTracker = VelocityTracker.obtain().apply {
                        addMovement(event)
                    }
                    touchdownOffset = x - thumbRect.left
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    onUpdateDrag(x, touchdownOffset)
                } else {
                    downCoordinate?.let {
                        // A drag begins only when a press that started on the thumb moves right of
                        // the down point by more than touchSlop; once dragging, leftward moves are
                        // followed too.
                        isDragging = (x - it.x) > touchSlop && downOnThumb
                        if (isDragging) {
                            onUpdateDrag(x, touchdownOffset)
                        }
                    }
                }

                // Snapping affects progress - don't do any other movement related things
                return true
            }

            // A CANCEL while dragging returns the thumb to its start instead of confirming
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isDragging) {
                if (event.action == MotionEvent.ACTION_UP) onDragRelease()
                else animateProgress(startDelay = 0, duration = null, bounce = false, targetProgress = 0f)
            } else {
                // Not dragging: an UP or CANCEL counts as a tap, wherever it landed (thumb
                // included), if it ended within tapTimeout and within touchSlop of the down point.
                // With a slop of 16 px, moving 10 px on each axis gives 200 < 256, so it is still
                // a tap.
                downCoordinate?.let {
                    val deltaTime = event.eventTime - event.downTime
                    val deltaX = it.x - x
                    val deltaY = it.y - y
                    if (deltaTime <= tapTimeout && (deltaX * deltaX + deltaY * deltaY) < touchSlop * touchSlop) {
                        onTrackTap()
                    }
                }
            }

            else -> return super.onTouchEvent(event)
        }

        // Reached only after UP or CANCEL, because DOWN and MOVE return early; this clears all
        // per-gesture state and returns the tracker to its pool.
        isDragging = false
        touchdownOffset = 0
        downOnThumb = false
        currentVelocityTracker?.recycle()
        currentVelocityTracker = null
        downCoordinate = null
        return true
    }

    /**
     * Dims the view when disabled and bounces a partly moved thumb back to 0; that animation also
     * sets ignoreTouches.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = when (enabled) {
            true -> ENABLED_ALPHA
            false -> DISABLED_ALPHA
        }
        if (!enabled && sliderProgress != 0.0) {
            animateProgress(startDelay = 0, duration = null, bounce = true, targetProgress = 0f)
        }
    }
}
