package com.prironia.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.prironia.R

/**
 * Base class for buttons that reflect a loading, success, failure and visually disabled state
 * through their drawable states.
 *
 * The texts for the success and failure states, their capitalisation and whether clicks perform
 * haptic feedback are read from the view's styleable attributes in [bindStyleables].
 */
@SuppressLint("MissingDoc")
abstract class StatedButton constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Immutable snapshot of the button. A null success means no result is shown, true means
     * success and false means failure.
     */
    data class State(
        val loading: Boolean,
        val activated: Boolean,
        val success: Boolean?,
        val visuallyDisabled: Boolean
    ) {
        /**
         * Visual disablement and activation are ignored here, so a visually disabled button with
         * no result and not loading still counts as idle.
         */
        fun isIdle(): Boolean = loading == false && success == null

        override fun toString(): String =
            "State(loading=$loading, activated=$activated, success=$success, isVisuallyDisabled=$visuallyDisabled)"
    }

    private var _state: State? = null

    /**
     * Built lazily on first read, copying the view's current activated flag, so reads before any
     * update still reflect that flag.
     */
    private var state: State
        get() = _state ?: State(false, isActivated, null, false).also { newState -> _state = newState }
        set(value) {
            _state = value
        }

    protected fun bindStyleables(successTextView: TextView, failureTextView: TextView) {
        // Attributes are read with no default style, so only values set on the view or its style
        // apply.
        context.obtainStyledAttributes(attrs, R.styleable.StatedButton, 0, 0).let { styleables ->
            val capitals = styleables.getBoolean(R.styleable.StatedButton_capitalised_buttons, true)

            // A missing text attribute leaves an empty label rather than null.
            successTextView.text = styleables.getString(R.styleable.StatedButton_success_button_text).orEmpty()
            failureTextView.text = styleables.getString(R.styleable.StatedButton_failure_button_text).orEmpty()
            successTextView.isAllCaps = capitals
            failureTextView.isAllCaps = capitals
            performHapticFeedback = styleables.getBoolean(R.styleable.StatedButton_perform_haptic_feedback, false)

            // Recycled only after every value has been read; reading from the array afterwards is
            // not allowed.
            styleables.recycle()
        }
    }

    /**
     * Returns `true` if the button is neither loading nor showing a success or failure result.
     */
    fun isIdle(): Boolean = state.isIdle()

    /**
     * Returns `true` if the button is in the loading state.
     * This doesn't mean that the button is disabled.
     */
    fun isLoading(): Boolean = state.loading

    /**
     * Returns `true` if the button is displaying a success indicator.
     */
    fun isSuccess(): Boolean = state.success == true

    /**
     * Returns `true` if the button is displaying a failure indicator.
     */
    fun isFailure(): Boolean = state.success == false

    /**
     * Returns `true` if the button is marked as visually disabled.
     */
    fun isVisuallyDisabled(): Boolean = state.visuallyDisabled

    // Reserves room for up to three extra states: success, failure and visually disabled.
    override fun onCreateDrawableState(extraSpace: Int): IntArray =
        super.onCreateDrawableState(extraSpace + 3).let { states ->
            if (state.success == true) View.mergeDrawableStates(states, ATTR_SUCCESS)
            // Success and failure also merge state_activated, so selectors keyed on activation
            // match these result states too.
            if (state.success == false) View.mergeDrawableStates(states, ATTR_FAILURE)
            // Independent of the result, so a visually disabled look can combine with nothing else
            // only because setVisuallyDisabled clears the result.
            if (state.visuallyDisabled) View.mergeDrawableStates(states, ATTR_VISUALLY_DISABLED)
            states
        }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)

        // Kept in the state copy so the lazily built snapshot and the view flag do not drift
        // apart.
        updateState(state.copy(activated = activated))
    }

    /**
     * Leaves the loading state and clears any success or failure result.
     */
    fun setIdle() = updateState(state.copy(loading = false, success = null))

    /**
     * Switches the button to the loading state, keeping any success or failure result.
     */
    fun setLoading() = updateState(state.copy(loading = true))

    /**
     * Switches the button to the loading state and clears any success or failure result.
     */
    fun setLoadingAndClearSuccess() = updateState(state.copy(loading = true, success = null))

    /**
     *  Marks the button as visually disabled (or not) through its drawable state.
     *  It also leaves the loading state and clears any success or failure result.
     *  Unlike [View.setEnabled], this does not change whether the view is enabled.
     */
    fun setVisuallyDisabled(isVisuallyDisabled: Boolean) =
        updateState(state.copy(loading = false, success = null, visuallyDisabled = isVisuallyDisabled))

    /**
     * Leaves the loading state and shows the success state.
     */
    fun setSuccess() = updateState(state.copy(loading = false, success = true))

    /**
     * Leaves the loading state and shows the failure state.
     */
    fun setFailure() = updateState(state.copy(loading = false, success = false))

    /**
     * The base View flag is never changed; the value is kept locally and only read by
     * setOnClickListener.
     */
    override fun setHapticFeedbackEnabled(hapticFeedbackEnabled: Boolean) {
        performHapticFeedback = hapticFeedbackEnabled
    }

    override fun isHapticFeedbackEnabled(): Boolean = performHapticFeedback

    /**
     * If haptic feedback is enabled when the listener is set, the listener is wrapped so that each click
     * first performs [HapticFeedbackConstants.VIRTUAL_KEY] feedback on the clicked view.
     */
    final override fun setOnClickListener(l: OnClickListener?) {
        // Wrapping is decided once, when the listener is set. Changing haptic feedback afterwards
        // does not affect a listener already set, so set the flag first.
        super.setOnClickListener(l?.let { originalListener ->
            if (isHapticFeedbackEnabled) {
                OnClickListener { view ->
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    originalListener.onClick(view)
                }
            } else {
                originalListener
            }
        })
    }

    /**
     * Subclasses overriding this should call super, otherwise the stored state and drawable state
     * are not refreshed.
     */
    open fun updateState(state: State) {
        this.state = state

        // Required so onCreateDrawableState runs again and merges the new success, failure and
        // disabled states.
        refreshDrawableState()
    }

    companion object {

        private val ATTR_VISUALLY_DISABLED = intArrayOf(R.attr.state_visually_disabled)
        private val ATTR_SUCCESS = intArrayOf(android.R.attr.state_activated, R.attr.state_success)
        private val ATTR_FAILURE = intArrayOf(android.R.attr.state_activated, R.attr.state_failure)
    }

    private var performHapticFeedback: Boolean = false
}
