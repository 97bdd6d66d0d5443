/*
 * A StatedButton that holds a progress indicator, a success icon and success and failure texts,
 * all inflated from a themed layout. Each updateState call picks which of these show from the
 * state's loading, success, isIdle and activated values, then passes the state to the superclass.
 */
package view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding2.LoadingItemBinding
import core.base.R
import android.view.LayoutInflater

/**
 * The given context is wrapped in the style that resolveStyle picks, so StatedButton reads its
 * attributes through that theme.
 */
class ButtonWithLoading @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    StatedButton(ContextThemeWrapper(context, resolveStyle(defStyleAttr)), attrs, defStyleAttr) {

    private val viewBinding: LoadingItemBinding = LoadingItemBinding
        .inflate(
            LayoutInflater.from(
                ContextThemeWrapper(
                    context,
                    R.style.ThemeOverlay_ButtonWithLoading
                )
            ),
            this
        )

    /**
     * viewBinding is assigned above before this block runs, so any updateState that setIdle leads
     * to can already reach the child views.
     */
    init {
        bindStyleables(viewBinding.textSuccess, viewBinding.textFailure)
        minimumHeight = context.resources.getDimensionPixelSize(R.dimen.button_min_height)
        stateListAnimator = null
        setIdle()
        viewBinding.progress.indeterminateDrawable
    }

    fun setText(@StringRes resId: Int) {
        viewBinding.textSuccess.setText(resId)
    }

    fun setTextFailure(@StringRes resId: Int) {
        viewBinding.textFailure.setText(resId)
    }

    override fun updateState(state: StatedButton.State) {
        viewBinding.also {
            it.progress.isVisible = state.loading
            it.successIcon.isVisible = !state.loading && state.success == true
            // isInvisible keeps hidden texts in the layout, so the button keeps its size. For
            // example, with loading false and success false, the spinner and icon are gone and the
            // failure text shows; the success text also shows only if the state counts as idle.
            it.textFailure.isInvisible = !(!state.loading && state.success == false)
            it.textSuccess.isInvisible = !state.isIdle
            it.textSuccess.isActivated = state.activated
        }
        super.updateState(state)
    }

    fun setText(sequence: CharSequence) {
        viewBinding.textSuccess.text = sequence
    }

    companion object {
        private fun resolveStyle(defStyleAttr: Int) =
            if (defStyleAttr == 0) {
                R.style.Widget_ButtonWithLoading
            } else {
                defStyleAttr
            }
    }
}
