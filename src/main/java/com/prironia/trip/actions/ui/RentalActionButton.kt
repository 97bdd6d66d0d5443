/*
 * A compound button made of an image, a title, a progress view and a dot, all inflated into this
 * vertical layout. The image, title and haptic flag are read once from XML attributes at
 * construction. Setting loading swaps the image for the progress view, or, on about 1 in 100
 * calls, spins the image instead. Click listeners are wrapped so they also trigger haptic feedback
 * when the attribute enables it.
 */
package com.prironia.trip.actions.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.widget.LinearLayout
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.binding.RentalActionButtonBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import com.prironia.R
import kotlin.random.Random

class RentalActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
): LinearLayout(context, attrs, defStyle) {

    private val viewBinding = RentalActionButtonBinding.inflate(context.layoutInflater, this)

    /**
     * Backing value for loading, because during the spin the progress view stays hidden and cannot
     * be used to tell the state.
     */
    private var loadingStateActive = false

    private companion object {
        private const val EASTER_EGG_ENABLED = true
        private const val EASTER_EGG_PROBABILITY_PERCENTAGE = 1
        private const val EASTER_EGG_FULL_PROBABILITY = 100
        private const val EASTER_EGG_TARGET_ROTATION_DEGREES = 360f
        private const val EASTER_EGG_ROTATION_DURATION_MS = 850L
        private const val DISABLED_ALPHA = 0.4f
        private const val ENABLED_ALPHA = 1f
    }

    /**
     * Built on first use; it turns the image from 0 to 360 degrees every 850 ms and repeats until
     * setInProgressNormal cancels it.
     */
    private val easterEggAnimator by lazy {
        ValueAnimator.ofFloat(0f, EASTER_EGG_TARGET_ROTATION_DEGREES).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                viewBinding.image.rotation = animatedValue
            }
            duration = EASTER_EGG_ROTATION_DURATION_MS
        }
    }

    private val hapticFeedbackEnabled: Boolean

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        isClickable = true
        isFocusable = true

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RentalActionButton)
        // Attribute indices: 0 = image, 1 = label text, 2 = haptic feedback enabled
        val text = typedArray.getString(1) ?: ""
        val image = typedArray.getDrawable(0)
        hapticFeedbackEnabled = typedArray.getBoolean(
            2,
            false
        )
        // Must come after all attribute reads, since the typed array cannot be used once recycled.
        typedArray.recycle()

        viewBinding.title.text = text
        viewBinding.image.setImageDrawable(image)
    }

    private fun setInProgress(inProgress: Boolean) {
        // The chance is rolled again on every call, but turning loading off always ends in
        // setInProgressNormal(false), so a spin is always stopped.
        if (EASTER_EGG_ENABLED && shouldShowEasterEgg()) {
            setInProgressEasterEgg(inProgress)
        } else {
            setInProgressNormal(inProgress)
        }
    }

    private fun setInProgressEasterEgg(inProgress: Boolean) {
        if (!inProgress) {
            setInProgressNormal(inProgress)
        } else {
            easterEggAnimator.start()
        }
    }

    private fun setInProgressNormal(inProgress: Boolean) {
        // Cancelling and resetting the rotation leaves the image upright before it becomes visible
        // again.
        easterEggAnimator.cancel()
        viewBinding.image.rotation = 0f
        viewBinding.progress.isVisible = inProgress
        viewBinding.image.isVisible = !inProgress
    }

    private fun shouldShowEasterEgg(): Boolean {
        // nextInt(100) returns 0 to 99, and only 0 is below 1, so the spin is chosen on 1 call in
        // 100.
        return Random.nextInt(EASTER_EGG_FULL_PROBABILITY) < EASTER_EGG_PROBABILITY_PERCENTAGE
    }

    var loading: Boolean
    get() { return loadingStateActive }
    set(value) {
        loadingStateActive = value
        setInProgress(value)
    }

    /**
     * Android's performHapticFeedback checks this, so the XML attribute alone decides whether the
     * button vibrates.
     */
    override fun isHapticFeedbackEnabled(): Boolean {
        return hapticFeedbackEnabled
    }

    fun setDotEnabled(enabled: Boolean) {
        viewBinding.dot.isVisible = enabled
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) ENABLED_ALPHA else DISABLED_ALPHA
    }

    /**
     * The haptic flag is fixed in init, so choosing the wrapper here at set time stays correct; a
     * null listener is passed through unchanged.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        val finalListener = when {
            listener == null -> null
            isHapticFeedbackEnabled()  ->
                OnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    listener.onClick(it)
                }

            else -> listener
        }

        super.setOnClickListener(finalListener)
    }
}
