/*
 * A button that shows a progress indicator, a success icon, a failure label or its normal label,
 * depending on each state StatedButton passes to updateState. The context is themed with a default
 * style before the superclass sees it. The inner views are then inflated under a second theme, and
 * init binds the labels, fixes the height and starts idle.
 */
package com.prironia.view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.databinding.ButtonWithLoadingBinding
import sysalio.velbetia.sdk.extensions.asInflater
import com.prironia.R

class ButtonWithLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : StatedButton(
    ContextThemeWrapper(
        context,
        resolveDefStyle(
            defStyle
        )
    ),
    attrs,
    defStyle
) {
    /**
     * Declared before init, so the views already exist when init binds and styles them.
     */
    private val viewBinding =
        ButtonWithLoadingBinding.inflate(
            ContextThemeWrapper(context, 2131952042).asInflater(),
            this
        )

    init {
        bindStyleables(viewBinding.textSuccess, viewBinding.textFailure)

        minimumHeight =
            context.resources.getDimensionPixelSize(R.dimen.car2go_size_component_height_button)

        stateListAnimator = null

        setIdle()

        viewBinding.progress.indeterminateDrawable
    }

    fun setText(resId: Int) {
        viewBinding.textSuccess.setText(resId)
    }

    fun setTextFailure(resId: Int) {
        viewBinding.textFailure.setText(resId)
    }

    fun setText(sequence: CharSequence) {
        viewBinding.textSuccess.text = sequence
    }

    /**
     * Example: with loading false and success2 false, the progress and the icon hide and the
     * failure label shows. With success2 null, neither the icon nor the failure label shows. The
     * labels use isInvisible, so they keep their space.
     */
    override fun updateState(state: State) {
        viewBinding.progress.isVisible = state.loading
        viewBinding.successIcon.isVisible = !state.loading && state.success2 == true
        viewBinding.textFailure.isInvisible = !(!state.loading && state.success2 == false)
        viewBinding.textSuccess.isInvisible = !state.isIdle2
        viewBinding.textSuccess.apply {
            isActivated = state.success
        }
        super.updateState(state)
    }

    companion object {
        /**
         * A defStyle of 0 falls back to the branded basic button style.
         */
        private fun resolveDefStyle(defStyle: Int): Int =
            if (defStyle == 0) R.style.Car2Go_Widget_Button_Basic_Branded else defStyle
    }
}
