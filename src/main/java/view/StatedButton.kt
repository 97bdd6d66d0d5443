/*
 * Abstract frame-layout button that keeps a State of loading, result and visual disablement, and
 * shows it as extra drawable states. Each setter copies the current State with a few fields
 * changed and passes it to updateState. updateState stores it and calls refreshDrawableState, so
 * the framework calls onCreateDrawableState to merge the matching attributes. Subclasses supply
 * the success and failure labels through bindStyleables, which also reads whether clicks give
 * haptic feedback. That read must happen before setOnClickListener for the click wrap to apply.
 */
package view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.widget.FrameLayout
import android.widget.TextView
import core.base.R

/**
 * Button that shows its state as drawable states:
 *
 * - Loading: [setLoading]
 * - Success: [setSuccess]
 * - Failure: [setFailure]
 * - Idle: [setIdle]
 */
@SuppressLint("MissingDoc")
abstract class StatedButton(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Replaces the platform haptic flag: isHapticFeedbackEnabled and setHapticFeedbackEnabled only
     * read and write this field.
     */
    private var performHapticFeedback = false

    /** State of the button that is shown as drawable states. */
    data class State(
        val loading: Boolean,
        val activated: Boolean,
        /** If `null`, button is [isIdle]. */
        val success: Boolean?,
        val isVisuallyDisabled: Boolean
    ) {

        val isIdle: Boolean
            get() = !loading && success == null
    }

    private var _state: State? = null
    /**
     * Built on first read with nothing loading, no result and the view's current activation, then
     * cached so every later copy starts from it.
     */
    private var state: State
        get() = _state ?: State(
            loading = false,
            activated = isActivated,
            success = null,
            isVisuallyDisabled = false
        ).also { _state = it }
        set(value) {
            _state = value
        }

    companion object {
        private val ATTR_VISUALLY_DISABLED = intArrayOf(R.attr.state_visually_disabled)
        /**
         * The success and failure sets also merge state_activated next to their own state, whether
         * or not the view itself is activated.
         */
        private val ATTR_SUCCESS =
            intArrayOf(android.R.attr.state_activated, R.attr.state_success)
        private val ATTR_FAILURE =
            intArrayOf(android.R.attr.state_activated, R.attr.state_failure)
    }

    protected fun bindStyleables(successTextView: TextView, failureTextView: TextView) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.StatedButton, 0, 0
        )
        // All caps defaults to true and missing texts become empty strings; subclasses call this
        // after both text views exist and before setting a click listener.
        val isAllCaps = a.getBoolean(R.styleable.StatedButton_textAllCaps, true)
        successTextView.text = a.getString(R.styleable.StatedButton_successText) ?: ""
        failureTextView.text = a.getString(R.styleable.StatedButton_failureText) ?: ""
        successTextView.setAllCaps(isAllCaps)
        failureTextView.setAllCaps(isAllCaps)
        performHapticFeedback = a.getBoolean(R.styleable.StatedButton_performHapticFeedback, false)
        a.recycle()
    }

    val isFailure get() = state.success == false

    override fun isHapticFeedbackEnabled(): Boolean {
        return performHapticFeedback
    }

    val isIdle get() = state.isIdle

    val isLoading get() = state.loading

    val isSuccess get() = state.success == true

    val isVisuallyDisabled get() = state.isVisuallyDisabled

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for three extra slots. Success and failure each merge two attributes and exclude
        // each other, and visual disablement merges one, so at most 2 + 1 = 3 are added.
        val drawableState = super.onCreateDrawableState(extraSpace + 3)

        if (state.success == true)
            mergeDrawableStates(drawableState, ATTR_SUCCESS)

        if (state.success == false)
            mergeDrawableStates(drawableState, ATTR_FAILURE)

        if (state.isVisuallyDisabled)
            mergeDrawableStates(drawableState, ATTR_VISUALLY_DISABLED)
        return drawableState
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        // Keeps the cached State's activated field in step with the view's own flag.
        updateState(state.copy(activated = activated))
    }

    fun setFailure() {
        updateState(state.copy(loading = false, success = false))
    }

    override fun setHapticFeedbackEnabled(hapticFeedbackEnabled: Boolean) {
        performHapticFeedback = hapticFeedbackEnabled
    }

    fun setIdle() {
        updateState(state.copy(loading = false, success = null))
    }

    fun setLoading() {
        // Keeps any earlier success or failure, so isIdle turns false while isSuccess or isFailure
        // may still be true; setLoadingAndClearSuccess drops the result as well.
        updateState(state.copy(loading = true))
    }

    fun setLoadingAndClearSuccess() {
        updateState(state.copy(loading = true, success = null))
    }

    /**
     * Final so subclasses cannot skip the wrap. Turning haptics on or off later does not change a
     * listener that is already set.
     */
    final override fun setOnClickListener(listener: OnClickListener?) {
        // Wraps the listener with haptic feedback if it is enabled at the time of setting
        val l2 = listener?.let { originalListener ->
            if (isHapticFeedbackEnabled()) {
                OnClickListener { v ->
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    originalListener.onClick(v)
                }
            } else {
                originalListener
            }
        }
        super.setOnClickListener(l2)
    }

    fun setSuccess() {
        updateState(state.copy(loading = false, success = true))
    }

    fun setVisuallyDisabled(value: Boolean) {
        // Changing visual disablement also ends loading and clears any result.
        updateState(state.copy(loading = false, success = null, isVisuallyDisabled = value))
    }

    /**
     * Overrides must call through, or the stored State and the drawable states stop matching.
     */
    open fun updateState(state: State) {
        this.state = state
        refreshDrawableState()
    }
}
