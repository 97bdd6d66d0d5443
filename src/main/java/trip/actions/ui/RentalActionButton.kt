/*
 * Provides a vertical, clickable tile with an icon, a title, a progress bar and a warning overlay,
 * set up from XML attributes at construction. Setting loading goes through setInProgress, which on
 * each call either swaps the icon for the progress bar or, with a one-in-a-hundred chance, spins
 * the icon with a repeating animator instead. Enabled state is mirrored in the tile's alpha, and
 * click listeners can be wrapped so that haptic feedback fires before the caller's handler.
 */
package trip.actions.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ui.bindings.ProgressContentBinding
import feature.views.R
import android.view.LayoutInflater
import kotlin.random.Random

class RentalActionButton : LinearLayout {
    private val viewBinding =
        ProgressContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Backing value for loading; the getter reports what was last requested, not whether the
     * progress bar or the spin is currently shown.
     */
    private var loadingStateActive: Boolean = false

    var loading: Boolean
        get() = this.loadingStateActive
        set(newLoadingValue) {
            this.loadingStateActive = newLoadingValue
            this.setInProgress(newLoadingValue)
        }

    var showWarning: Boolean
        get() = viewBinding.overlayView.isVisible
        set(value) {
            viewBinding.overlayView.isVisible = value
        }

    /**
     * Read once from the styled attributes in the constructor and false when the attribute is
     * absent; the override below returns it in place of the flag View keeps itself.
     */
    private val hapticFeedbackEnabled: Boolean
    override fun isHapticFeedbackEnabled(): Boolean = hapticFeedbackEnabled

    /**
     * Created on first use; it rotates the icon from 0 to 360 degrees every 850 ms and repeats
     * until cancelled, and setInProgressNormal always cancels it, so even the first normal update
     * creates it.
     */
    private val easterEggAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(
            0F,
            EASTER_EGG_TARGET_ROTATION_DEGREES
        ).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                viewBinding.imageView.rotation = it.animatedValue as Float
            }
            duration = EASTER_EGG_ROTATION_DURATION_MS
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        isClickable = true
        isFocusable = true

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.RentalActionButton
        )

        val text = a.getString(R.styleable.RentalActionButton_text) ?: ""
        val image = a.getDrawable(R.styleable.RentalActionButton_icon)
        hapticFeedbackEnabled = a.getBoolean(R.styleable.RentalActionButton_hapticFeedbackEnabled, false)

        a.recycle()

        viewBinding.titleView.text = text
        viewBinding.imageView.setImageDrawable(image)
    }

    private fun setInProgress(inProgress: Boolean) {
        // The draw happens anew on every call, so turning loading on may spin once and show the
        // progress bar the next time; turning it off ends in setInProgressNormal on both paths.
        if (shouldShowEasterEgg()) {
            setInProgressEasterEgg(inProgress)
        } else {
            setInProgressNormal(inProgress)
        }
    }

    private fun setInProgressEasterEgg(inProgress: Boolean) {
        if (!inProgress) {
            setInProgressNormal(inProgress)
        } else {
            // Only the spin starts here; progress bar and icon visibility stay as they were.
            easterEggAnimator.start()
        }
    }

    private fun setInProgressNormal(inProgress: Boolean) {
        easterEggAnimator.cancel()
        viewBinding.imageView.rotation = 0F
        viewBinding.progressBar.isVisible = inProgress
        viewBinding.imageView.isVisible = !inProgress
    }

    private fun shouldShowEasterEgg(): Boolean {
        // Random.nextInt(100) yields 0 to 99 and only 0 is below 1, so the spin is chosen with a
        // 1% chance.
        return EASTER_EGG_ENABLED &&
                Random.nextInt(EASTER_EGG_FULL_PROBABILITY) < EASTER_EGG_PROBABILITY_PERCENTAGE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // A disabled tile is drawn at 0.4 alpha, for example the idle buttons while another one is
        // loading.
        alpha = if (enabled) ENABLED_ALPHA else DISABLED_ALPHA
    }

    fun setIcon(@DrawableRes iconId: Int) {
        viewBinding.imageView.setImageDrawable(
            androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconId)
        )
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // A null listener stays null; otherwise, with haptics enabled, the wrapper performs
        // VIRTUAL_KEY feedback on the clicked view and then calls the given listener.
        val updatedListener = listener?.let {
            if (isHapticFeedbackEnabled) {
                OnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

                    listener.onClick(it)
                }
            } else {
                listener
            }
        }

        super.setOnClickListener(updatedListener)
    }

    fun setText(@StringRes textId: Int) {
        viewBinding.titleView.text = context.getString(textId)
    }

    private companion object {
        private const val DISABLED_ALPHA = 0.4F
        private const val ENABLED_ALPHA = 1F

        private const val EASTER_EGG_ENABLED = true
        private const val EASTER_EGG_PROBABILITY_PERCENTAGE = 1
        private const val EASTER_EGG_FULL_PROBABILITY = 100
        private const val EASTER_EGG_TARGET_ROTATION_DEGREES = 360F
        private const val EASTER_EGG_ROTATION_DURATION_MS = 850L
    }
}
