/*
 * Draws a pill-shaped slide-to-confirm control and maps touch input to a progress value from 0 to
 * 1 that sets the track and thumb positions. onTouchEvent sorts each gesture into a drag, which
 * writes progress through onUpdateDrag, a release handled by onDragRelease, or a tap that plays a
 * demo through onTrackTap. Release, cancel and tap all end in animateProgress, which blocks
 * touches until its animation ends. draw derives the track, text clip and thumb bounds from
 * sliderProgress and stores the thumb bounds in thumbRect, which the next ACTION_DOWN uses for its
 * hit test. The text properties pass textFitUpdateRequired as their block, and onSizeChanged calls
 * it directly.
 */
package view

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
import java.util.Locale
import kotlin.math.max

/**
 * defStyleAttr is passed both as the theme resource for ContextThemeWrapper and as the default
 * style attribute for View.
 */
class ConfirmationSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(ContextThemeWrapper(context, defStyleAttr), attrs, defStyleAttr, defStyleRes) {

    /**
     * Invoked by onConfirmed(velocity) after the thumb reaches the end and before it springs back.
     */
    var onConfirmed: (() -> Unit)? = null
    /**
     * Invoked on each ACTION_DOWN while the view is disabled, right after the reject haptic.
     */
    var onDisabledSliderTouched: (() -> Unit)? = null

    /**
     * When true, textFitUpdateRequired shrinks textPaint's size until the text is narrower than
     * maxTextWidth.
     */
    var scaleTextToFit by invalidatingProperty(false) { textFitUpdateRequired() }
    /**
     * Border width in pixels; the track is inset by half of it on every side, and thumbPadding
     * grows by half of it.
     */
    var borderWidth by invalidatingProperty(DEFAULT_BORDER_WIDTH)
    var borderColor: Int by invalidatingProperty(DEFAULT_BORDER_COLOR) { borderPaint.color = borderColor }
    var trackText: String? by invalidatingProperty<String?>(null) { textFitUpdateRequired() }
    var thumbIcon: Drawable? by invalidatingProperty<Drawable?>(null)
    var trackTextColor by invalidatingProperty(DEFAULT_TRACK_TEXT_COLOR) { textPaint.color = it }
    var trackColor by invalidatingProperty(DEFAULT_TRACK_COLOR) { trackPaint.color = it }
    var thumbColor by invalidatingProperty(DEFAULT_THUMB_COLOR) { thumbShapeDrawable.paint.color = it }
        var textAllCaps by invalidatingProperty(false) { textFitUpdateRequired() }
    var typeface: Typeface? by invalidatingProperty<Typeface?>(null) { textPaint.typeface = it; textFitUpdateRequired() }
    var textSize by invalidatingProperty(DEFAULT_TEXT_SIZE) { textPaint.textSize = it.toFloat(); textFitUpdateRequired() }
    var letterSpacing by invalidatingProperty(DEFAULT_TEXT_SPACING) { textPaint.letterSpacing = it }
    /**
     * A null or 0 tint clears the icon's tint list. init reads the attribute with 0 as its
     * default, so an absent attribute leaves the icon untinted.
     */
    var thumbIconTint by invalidatingProperty<Int?>(null) {
        if (it == null || it == 0) thumbIcon?.setTintList(null)
        else thumbIcon?.setTint(it)
    }

    /**
     * Background of the thumb. thumbDrawable is the same object typed as a plain Drawable, and
     * thumbColor writes into this paint.
     */
    private val thumbShapeDrawable = ShapeDrawable(OvalShape()).apply { paint.color =
        DEFAULT_THUMB_COLOR }
    private val thumbDrawable: Drawable = thumbShapeDrawable

    /**
     * Created only on a down on the thumb and recycled on UP or CANCEL, so for other touches it is
     * null and release velocity reads as 0.
     */
    private var currentVelocityTracker: VelocityTracker? = null
    /**
     * True from the moment animateProgress builds an animator until that animator ends;
     * onTouchEvent consumes and drops events while it is set.
     */
    private var ignoreTouches = false
    /**
     * 0.0 puts the thumb at the left end and 1.0 at the right end. Drags and animations write it,
     * and draw reads it.
     */
    private var sliderProgress by invalidatingProperty(0.0)
    private var isDragging = false
    /**
     * Where ACTION_DOWN landed. It is null outside a gesture, which makes MOVE and UP skip their
     * distance checks.
     */
    private var downCoordinate: Point? = null
    /**
     * Pixels between the finger and the thumb's left edge at touch down. It is subtracted during
     * the drag so the thumb does not jump under the finger.
     */
    private var touchdownOffset = 0
    private var downOnThumb = false

    private val reusableRect = Rect()
    /**
     * Used both as the rightward distance that starts a drag and, squared, as the radius that a
     * tap must stay within.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val tapTimeout = ViewConfiguration.getTapTimeout().toLong()

    /**
     * Half the height gives fully rounded ends, for example a radius of 50 for a view 100 px tall.
     */
    private val cornerRadius
        get() = height * 0.5f

    /**
     * The text is centred, so its allowed width is twice the space from the centre to the resting
     * thumb plus the clip margin. With width 400, height 100 and no border: (200 - 86 - 7 - 12.5)
     * * 2 = 189.
     */
    private val maxTextWidth
        get() = ((width * 0.5f) - thumbSize - thumbPadding - (cornerRadius * TEXT_CLIP_PADDING_FRACTION)) * 2

    /**
     * 7 % of the height plus half the border, which is 7 px at height 100 with no border.
     */
    private val thumbPadding
        get() = (height * THUMB_PADDING_FRACTION) + (borderWidth * 0.5f)

    /**
     * The thumb is a square that fills the height minus the padding above and below, for example
     * 100 - 14 = 86.
     */
    private val thumbSize: Float
        get() = height - (2 * thumbPadding)

    private lateinit var trackPaint: Paint
    private lateinit var textPaint: TextPaint
    private lateinit var borderPaint: Paint
    /**
     * Holds the thumb bounds from the last draw and stays empty until the first draw.
     */
    private val thumbRect: Rect

    init {
        // The paints are created before the attributes are applied because the blocks of the
        // colour, typeface and size properties write into them.
        val attributes = context.obtainStyledAttributes(attrs, core.base.R.styleable.ConfirmationSlider)

        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = trackColor
        }
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = trackTextColor
        }
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = borderColor
        }

        trackText = attributes.getString(core.base.R.styleable.ConfirmationSlider_trackText)
        thumbIcon = attributes.getDrawable(core.base.R.styleable.ConfirmationSlider_thumbIcon)
        trackTextColor = attributes.getColor(core.base.R.styleable.ConfirmationSlider_android_textColor, DEFAULT_TRACK_TEXT_COLOR)
        trackColor = attributes.getColor(core.base.R.styleable.ConfirmationSlider_trackColor, DEFAULT_TRACK_COLOR)
        thumbColor = attributes.getColor(core.base.R.styleable.ConfirmationSlider_thumbColor, DEFAULT_THUMB_COLOR)
        thumbIconTint = attributes.getColor(core.base.R.styleable.ConfirmationSlider_thumbIconTint, 0)
        if (attributes.hasValue(core.base.R.styleable.ConfirmationSlider_android_fontFamily))
            // A font resource id is preferred. If the attribute holds no resource, or the font
            // cannot be loaded, its string is used as a family name in normal style.
            typeface = attributes.getResourceId(core.base.R.styleable.ConfirmationSlider_android_fontFamily, 0).takeIf { it != 0 }?.let { ResourcesCompat.getFont(context, it) }
                ?: Typeface.create(attributes.getString(core.base.R.styleable.ConfirmationSlider_android_fontFamily), Typeface.NORMAL)
        textAllCaps = attributes.getBoolean(core.base.R.styleable.ConfirmationSlider_android_textAllCaps, false)
        textSize = attributes.getDimensionPixelSize(core.base.R.styleable.ConfirmationSlider_android_textSize, DEFAULT_TEXT_SIZE)
        letterSpacing = attributes.getFloat(core.base.R.styleable.ConfirmationSlider_android_letterSpacing, DEFAULT_TEXT_SPACING)
        borderColor = attributes.getColor(core.base.R.styleable.ConfirmationSlider_borderColor, DEFAULT_BORDER_COLOR)
        borderWidth = attributes.getDimensionPixelSize(core.base.R.styleable.ConfirmationSlider_borderWidth, DEFAULT_BORDER_WIDTH)
        scaleTextToFit = attributes.getBoolean(core.base.R.styleable.ConfirmationSlider_scaleTextToFit, false)
        // Width is still 0 during construction, so this call returns without resizing, and
        // onSizeChanged repeats it once the view has a size.
        textFitUpdateRequired()

        attributes.recycle()

        thumbRect = Rect()
    }

    /**
     * Animates sliderProgress from its current value to targetProgress and runs doAfter when the
     * animation ends. A null duration keeps the animator's default.
     */
    private fun animateProgress(
        startDelay: Long = 0,
        duration: Long? = null,
        addBounce: Boolean = false,
        targetProgress: Float,
        doAfter: (() -> Unit)? = null
    ) {
        ValueAnimator.ofFloat(sliderProgress.toFloat(), targetProgress)
            .apply {
                addUpdateListener { sliderProgress = (it.animatedValue as Float).toDouble() }
                // This listener is added before the doAfter callback, so at the end it clears
                // ignoreTouches first. A doAfter that chains another animation then sets the flag
                // again, keeping touches blocked through the reset.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) = Unit
                    override fun onAnimationEnd(p0: Animator) { ignoreTouches = false }
                    override fun onAnimationRepeat(p0: Animator) = Unit
                    override fun onAnimationCancel(p0: Animator) = Unit
                })
                addListener(AnimatorEndCallback(doAfter))
                if (duration != null) this.duration = duration
                if (addBounce) interpolator = BOUNCE_INTERPOLATOR
                ignoreTouches = true
                this.startDelay = startDelay
            }
            .start()
    }

    /**
     * Finishes the slide to 1.0 at the release speed, fires the public callback, then waits 250 ms
     * and animates back to 0 with the default duration.
     */
    private fun onConfirmed(velocity: Float) {
        // Example with width 400 and height 100: from progress 0.5 at 5 px/ms the thumb travels
        // from 157 to 307 px, so the duration is 150 / 5 = 30 ms.
        val sliderDuration =
            computeDuration(width, thumbSize, thumbPadding, sliderProgress, 1.0, velocity)
        animateProgress(0, sliderDuration, doAfter = {
            onConfirmed?.invoke()
            animateProgress(CONFIRMATION_RESET_ANIMATION_DELAY_MS, targetProgress = 0.0f)
        }, targetProgress = 1f)
    }

    private fun onDragRelease() {
        currentVelocityTracker?.computeCurrentVelocity(VELOCITY_UNITS)
        val currentVelocity = currentVelocityTracker?.xVelocity ?: 0f
        // Velocity is in px/ms because VELOCITY_UNITS is 1. The release confirms when the thumb is
        // at least 80 % along or the finger moves right at 7 px/ms or more; otherwise the thumb
        // returns to 0.
        val animate =
            sliderProgress >= DRAG_CONFIRM_THRESHOLD || currentVelocity >= DRAG_VELOCITY_THRESHOLD

        if (animate) {
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            onConfirmed(currentVelocity)
        } else {
            animateProgress(targetProgress = 0f)
        }
    }

    /**
     * Plays a hint: the thumb slides to 0.45 at the 2 px/ms floor speed, because the velocity
     * passed is 0, then bounces back to 0 after 25 ms.
     */
    private fun onTrackTap() {
        val sliderDuration =
            computeDuration(width, thumbSize, thumbPadding, sliderProgress, TRACK_TAP_DEMO_PROGRESS, 0.0f)
        animateProgress(
            0,
            sliderDuration,
            doAfter = {
                animateProgress(
                    TRACK_TAP_RESET_ANIMATION_DELAY_MS,
                    addBounce = true,
                    targetProgress = 0f
                )
            },
            targetProgress = TRACK_TAP_DEMO_PROGRESS.toFloat(),
        )
    }

    /**
     * Converts the thumb's intended left edge to a progress clamped to 0..1. With width 400 and
     * height 100, a left edge of 164 gives (164 - 7) / 314 = 0.5.
     */
    private fun onUpdateDrag(x: Int, touchdownOffset: Int) {
        val newProgress =
            progressFromPixel(x - touchdownOffset, width, thumbSize, thumbPadding)
        sliderProgress = newProgress
    }

    /**
     * Returns without change unless there is text, scaling is on and the view has a width; in that
     * case textPaint keeps its current size.
     */
    private fun textFitUpdateRequired() {
        textToShow
            ?.takeIf { scaleTextToFit }
            ?.takeIf { width > 0 }
            ?.let { text ->
                // Binary search for the largest text size that still fits beside the thumb
                val maxSize = maxTextWidth.toInt()
                // The loop stops when low and high are adjacent. (low + high) / 2 then rounds down
                // to low, which is the largest size measured as fitting, or 1 if no size fit.
                var low = 1
                var high = textSize
                while (high - low > 1) {
                    val middle = (low + high) / 2
                    textPaint.textSize = middle.toFloat()
                    textPaint.getTextBounds(text, 0, text.length, reusableRect)
                    // A size fits only when the text is strictly narrower than maxTextWidth. Each
                    // step halves the range: 36 against a 189 px limit tries 18 first, then 27 or
                    // 9.
                    if (reusableRect.width() < maxSize) low = middle else high = middle
                }
                textPaint.textSize = ((low + high) / 2).toFloat()
            }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()
        // This value is the track width. With width 400 and height 100 it is 250 at progress 0.5,
        // so the track spans 150 to 400 and nothing is drawn left of it.
        val calculatedThumbX = progressToPixel(sliderProgress, width, thumbSize, thumbPadding)
        val rectRadius = cornerRadius.toFloat()

        val trackLeft = (width - calculatedThumbX).toFloat()
        val trackRight = width.toFloat()
        val trackBottom = height.toFloat()

        // The border is a full-size filled pill with the track drawn over it, so only a ring half
        // a border width wide stays visible.
        if (borderWidth > 0) canvas.drawRoundRect(trackLeft, 0f, trackRight, trackBottom, rectRadius, rectRadius, borderPaint)

        // The track is inset by half the border width so the border shows around it
        val innerLeft = trackLeft + (borderWidth * 0.5f)
        val innerTop = 0f + (borderWidth * 0.5f)
        val innerRight = trackRight - (borderWidth * 0.5f)
        val innerBottom = trackBottom - (borderWidth * 0.5f)

        canvas.drawRoundRect(innerLeft, innerTop, innerRight, innerBottom, rectRadius, rectRadius, trackPaint)

        // The thumb sits thumbPadding inside the track's left edge, which is 157 in the example
        // above.
        val thumbLeft = thumbOffset(sliderProgress, width, thumbSize, thumbPadding)
        val textToDraw = textToShow
        if (textToDraw != null) {
            canvas.save()
            // The text is clipped to the area between the thumb's right edge and the track end,
            // with a quarter-radius margin on each side, so the advancing thumb hides the text
            // instead of overlapping it.
            val clipExcursion = (cornerRadius * TEXT_CLIP_PADDING_FRACTION)
            canvas.clipRect(thumbLeft + thumbSize + clipExcursion, innerTop, innerRight - clipExcursion, innerBottom)
            textPaint.getTextBounds(textToDraw, 0, textToDraw.length, reusableRect)
            // The text is centred horizontally by its measured width, and its baseline sits half
            // the measured height below the middle.
            canvas.drawText(textToDraw, (width * 0.5f) - (reusableRect.width() * 0.5f),
                (height * 0.5f) + (reusableRect.height() * 0.5f), textPaint)
            canvas.restore()
        }

        thumbDrawable.setBounds(thumbLeft.toInt(), thumbPadding.toInt(), (thumbLeft + thumbSize).toInt(),
            (thumbPadding + thumbSize).toInt())
        // onTouchEvent hit-tests against this rect, so touches use the thumb position from the
        // most recent draw.
        thumbRect.set(thumbDrawable.bounds)
        thumbDrawable.draw(canvas)
        // The icon shares the thumb's bounds and is drawn on top of it.
        thumbIcon?.setBounds(thumbLeft.toInt(), thumbPadding.toInt(), (thumbLeft + thumbSize).toInt(),
            (thumbPadding + thumbSize).toInt())
        thumbIcon?.draw(canvas)

        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // maxTextWidth depends on both width and height, so the text is refitted when either one
        // changes.
        if (oldW != w || oldH != h) textFitUpdateRequired()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled slider consumes every event. Only ACTION_DOWN gives feedback: REJECT on API
        // 30 and later, LONG_PRESS before that.
        if (!isEnabled) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                performHapticFeedback(if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.REJECT else
                    HapticFeedbackConstants.LONG_PRESS)
                onDisabledSliderTouched?.invoke()
            }
            return true
        }

        // Events that arrive during an animation are consumed without touching the gesture state.
        if (ignoreTouches) return true
        val x = event.x.toInt()
        val y = event.y.toInt()
        // Records the event only when a tracker exists, which is only after a down on the thumb.
        currentVelocityTracker?.addMovement(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downCoordinate = Point(x, y)
                // Only the horizontal position is tested against the thumb bounds.
                if (x in thumbRect.left..thumbRect.right) {
                    downOnThumb = true
                    currentVelocityTracker = VelocityTracker.obtain().apply { addMovement(event) }
                    touchdownOffset = x - thumbRect.left
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    onUpdateDrag(x, touchdownOffset)
                    return true
                }
                downCoordinate?.let { coordinate ->
                    isDragging = (x - coordinate.x) > touchSlop && downOnThumb
                    if (isDragging) onUpdateDrag(x, touchdownOffset)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    // CANCEL always returns the thumb to 0 and skips the confirm check.
                    if (event.action == MotionEvent.ACTION_UP) onDragRelease() else animateProgress(targetProgress = 0f)
                } else downCoordinate?.let { coordinate ->
                    val clickDuration = event.eventTime - event.downTime
                    val xDistance = coordinate.x - x
                    val yDistance = coordinate.y - y
                    val distance: Int = xDistance * xDistance + yDistance * yDistance
                    // A tap is an UP within the tap timeout whose squared distance from the down
                    // point is under touchSlop squared. It triggers the demo even when the down
                    // was on the thumb.
                    if (clickDuration <= tapTimeout && distance < touchSlop * touchSlop) {
                        onTrackTap()
                    }
                }
                // Gesture state is reset on every UP or CANCEL so the next ACTION_DOWN starts
                // fresh.
                isDragging = false
                touchdownOffset = 0
                downOnThumb = false
                currentVelocityTracker?.recycle()
                currentVelocityTracker = null
                downCoordinate = null
                return true
            }
            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * trackText upper-cased with the default locale when textAllCaps is set. It is null when there
     * is no text, which skips both drawing and fitting.
     */
    private val textToShow
        get() = trackText?.let { if (textAllCaps) it.uppercase(Locale.getDefault()) else it }

    /**
     * Disabling dims the view to 40 % opacity and bounces a partly moved thumb back to 0.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) ENABLED_ALPHA else DISABLED_ALPHA
        if (!enabled && sliderProgress != 0.0) {
            animateProgress(
                targetProgress = 0f,
                addBounce = true,
            )
        }
    }

    /**
     * Runs doAfter when the animator reports its end; the other callbacks do nothing.
     */
    class AnimatorEndCallback(private val doAfter: (() -> Unit)?) :
        Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) = Unit
        override fun onAnimationEnd(p0: Animator) = doAfter?.invoke() ?: Unit
        override fun onAnimationRepeat(p0: Animator) = Unit
        override fun onAnimationCancel(p0: Animator) = Unit
    }

    private companion object {
        const val THUMB_PADDING_FRACTION = 0.07f
        const val TEXT_CLIP_PADDING_FRACTION = 0.25f
        const val DRAG_CONFIRM_THRESHOLD = 0.8f
        /**
         * Compared against the tracker's velocity in px/ms.
         */
        const val DRAG_VELOCITY_THRESHOLD = 7.0f
        const val VELOCITY_UNITS = 1
        /**
         * Floor on the speed used by computeDuration, so slow or leftward releases still finish in
         * bounded time.
         */
        const val MINIMUM_CONFIRMATION_VELOCITY = 2f
        const val TRACK_TAP_DEMO_PROGRESS = 0.45
        const val CONFIRMATION_RESET_ANIMATION_DELAY_MS = 250L
        const val TRACK_TAP_RESET_ANIMATION_DELAY_MS = 25L
        const val ENABLED_ALPHA = 1f
        const val DISABLED_ALPHA = 0.4f

        val BOUNCE_INTERPOLATOR = BounceInterpolator()
        val DEFAULT_TRACK_TEXT_COLOR = 0xFF000000.toInt()
        val DEFAULT_TRACK_COLOR = 0xFF707070.toInt()
        val DEFAULT_BORDER_WIDTH = 0
        val DEFAULT_BORDER_COLOR = 0xFF303030.toInt()
        val DEFAULT_THUMB_COLOR = 0xFF303030.toInt()
        val DEFAULT_TEXT_SPACING = 0.00f
        val DEFAULT_TEXT_SIZE = 36

        // Time in ms for the thumb to travel between two progress values at the given pixel/ms velocity
        private fun computeDuration(width: Int, thumbSize: Float, thumbPadding: Float,
                            currentProgress: Double, targetProgress: Double, velocity: Float): Long {
            // The result is the pixel distance between the two thumb positions divided by this
            // speed, truncated to whole milliseconds.
            val effectiveVelocity = max(velocity, MINIMUM_CONFIRMATION_VELOCITY)
            val ca = thumbOffset(currentProgress, width, thumbSize, thumbPadding)
            val cb = thumbOffset(targetProgress, width, thumbSize, thumbPadding)
            return ((cb - ca) / effectiveVelocity).toLong()
        }

        /**
         * Thumb's left edge, equal to the track's left edge plus padding. Progress 1 with width
         * 400 and height 100 gives 400 - 100 + 7 = 307.
         */
        private fun thumbOffset(progress: Double, width: Int, thumbSize: Float, thumbPadding: Float) =
            width - progressToPixel(progress, width, thumbSize, thumbPadding) + thumbPadding

        // Left edge of the track: the full width at progress 0, shrinking to one thumb width at progress 1
        private fun progressToPixel(progress: Double, width: Int, thumbSize: Float, thumbPadding: Float) =
            (width + progress * ((thumbSize + 2 * thumbPadding) - width)).toInt()

        /**
         * Divides by the travel space, width - thumbSize, and clamps, so positions past either end
         * map to 0 or 1.
         */
        private fun progressFromPixel(x: Int, width: Int, thumbSize: Float, thumbPadding: Float): Double =
            ((x - thumbPadding) / (width - thumbSize)).toDouble().coerceIn(0.0, 1.0)
    }
}
