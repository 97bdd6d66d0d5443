/*
 * A second loading button built from its own layout and theme overlay, with a separate progress
 * view for a loading state whose success is false. Its updateState maps the state onto child
 * visibility, marks both texts activated to match, and then hands the state to StatedButton.
 */
package view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding2.LoadingProgressBinding
import core.base.R
import android.view.LayoutInflater

class ButtonWithLoadingSecondary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StatedButton(
    ContextThemeWrapper(context, resolveStyle(defStyleAttr)),
    attrs,
    defStyleAttr
) {

    private val viewBinding: LoadingProgressBinding = LoadingProgressBinding
        .inflate(
            LayoutInflater.from(
                ContextThemeWrapper(
                    context,
                    R.style.ThemeOverlay_ButtonWithLoadingSecondary
                )
            ),
            this
        )

    init {
        bindStyleables(viewBinding.textSuccess, viewBinding.textFailure)
        minimumHeight = context.resources.getDimensionPixelSize(R.dimen.button_min_height)
        stateListAnimator = null
        setIdle()
    }

    fun setText(@StringRes resId: Int) {
        viewBinding.textSuccess.setText(resId)
    }

    fun setText(sequence: CharSequence) {
        viewBinding.textSuccess.text = sequence
    }

    fun setTextFailure(@StringRes resId: Int) {
        viewBinding.textFailure.setText(resId)
    }

    override fun updateState(state: StatedButton.State) {
        viewBinding.also {
            // Loading with success false shows progressFailure, while loading with success true or
            // null shows progress, so exactly one spinner is visible while loading.
            it.progressFailure.isVisible = state.loading && state.success == false
            it.progress.isVisible = state.loading && state.success != false
            // The success icon ignores loading, so it stays visible during a load that starts from
            // success true.
            it.successIcon.isVisible = state.success == true
            it.textFailure.isInvisible = !(state.success == false && !state.loading)
            // The success text also hides while loading, even when the state counts as idle.
            it.textSuccess.isInvisible = !(state.isIdle && !state.loading)
            it.textFailure.isActivated = state.activated
            it.textSuccess.isActivated = state.activated
        }
        super.updateState(state)
    }

    companion object {
        private fun resolveStyle(defStyleAttr: Int) =
            if (defStyleAttr == 0) {
                R.style.Widget_ButtonWithLoadingSecondary
            } else {
                defStyleAttr
            }
    }
}
