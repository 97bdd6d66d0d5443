/*
 * Shows an unlock-engine card whose buttons forward taps to an injected interactor. Its appearance
 * follows UnlockEngineState values pushed through updateState. Button states keep the card visible
 * and differ in the unlock button's enabled and clickable flags and its idle or loading display.
 * Unavailable and Completed hide the whole card.
 */
package com.prironia.trip.safety.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import sysalio.velbetia.sdk.databinding.UnlockEngineCardBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.injection.Injection
import sysalio.velbetia.sdk.uicore.StateView
import sysalio.velbetia.sdk.unlockengine.UnlockEngineInteractor
import sysalio.velbetia.sdk.unlockengine.UnlockEngineState
import javax.inject.Inject

class UnlockEngineCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), StateView<UnlockEngineState> {

    @Inject
    lateinit var interactor: UnlockEngineInteractor

    private val viewBinding = UnlockEngineCardBinding.inflate(context.layoutInflater, this, true)

    init {
        // Injection is skipped in edit mode, leaving interactor uninitialized; the listeners below
        // read it only when tapped.
        if (!isInEditMode) {
            Injection.instance.component(this)
                .injectUnlockEngineCard(this)
        }
        // Consume clicks so they don't reach the views below the card
        setOnClickListener {
        }

        viewBinding.secondaryButton.setOnClickListener {
            interactor.onSecondaryButtonClicked()
        }

        viewBinding.unlockButton.setOnClickListener {
            interactor.onUnlockButtonClicked()
        }
    }

    override fun updateState(state: UnlockEngineState) {
        updateButtonState(state)
    }

    private fun updateButtonState(s: UnlockEngineState) {
        when (s) {
            UnlockEngineState.Button.Disabled -> {
                viewBinding.unlockButton.isEnabled = false
                this.visibility = View.VISIBLE
                viewBinding.unlockButton.setIdle()
            }

            // Clickable is set back to true here because the Loading branch turns it off.
            UnlockEngineState.Button.Enabled -> {
                viewBinding.unlockButton.apply {
                    isEnabled = true
                    isClickable = true
                }
                this.visibility = View.VISIBLE
                viewBinding.unlockButton.setIdle()
            }

            // The button stays enabled so it is not drawn in its disabled look, while isClickable
            // false stops taps from reaching the interactor during loading.
            UnlockEngineState.Button.Loading -> {
                viewBinding.unlockButton.apply {
                    isClickable = false
                    isEnabled = true
                }
                this.visibility = View.VISIBLE
                viewBinding.unlockButton.setLoadingAndClearSuccess()
            }

            // GONE removes the card from layout so it takes no space; in this class only a Button
            // state sets it visible again.
            UnlockEngineState.Unavailable ->
                this.visibility = View.GONE

            is UnlockEngineState.Completed ->
                this.visibility = View.GONE

        }
    }
}
