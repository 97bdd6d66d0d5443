/*
 * A secondary-styled loading button. Unlike the primary one, it has a separate progress indicator
 * for failure, and it keeps the activated state of both labels in step with state.success.
 * Construction follows the same order: theme the context, inflate the binding, bind the labels,
 * set the minimum height, then go idle.
 */
package com.prironia.view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.databinding.ButtonWithLoadingSecondaryBinding
import sysalio.velbetia.sdk.extensions.asInflater
import com.prironia.R

class ButtonWithLoadingSecondary @JvmOverloads constructor(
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
     * This initializer runs before init, so bindStyleables receives views that are already
     * inflated.
     */
    private val viewBinding =
        ButtonWithLoadingSecondaryBinding.inflate(
            ContextThemeWrapper(context, 2131952043).asInflater(),
            this
        )

    init {
        bindStyleables(viewBinding.textSuccess, viewBinding.textFailure)

        minimumHeight =
            context.resources.getDimensionPixelSize(R.dimen.car2go_size_component_height_button)

        stateListAnimator = null

        setIdle()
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
     * While loading, success2 == false selects progressFailure and any other value selects
     * progress, so only one spinner shows. The success icon depends only on success2 == true, so
     * it can appear during loading. Example: loading true with success2 null shows progress alone.
     * The main label appears only when isIdle2 holds and nothing is loading.
     */
    override fun updateState(state: State) {
        viewBinding.apply {
            val loading = state.loading

            progress.isVisible = loading && state.success2 != false
            progressFailure.isVisible = loading && state.success2 == false
            successIcon.isVisible = state.success2 == true

            textFailure.isInvisible = !(state.success2 == false && !loading)
            textSuccess.isInvisible = !(state.isIdle2 && !loading)

            textFailure.apply {
                isActivated = state.success
            }
            textSuccess.apply {
                isActivated = state.success
            }
        }

        super.updateState(state)
    }

    companion object {
        private fun resolveDefStyle(defStyle: Int): Int {
            // A defStyle of 0 falls back to the secondary button style.
            return if (defStyle == 0) R.style.Car2Go_Widget_Button_Secondary else defStyle
        }
    }
}
