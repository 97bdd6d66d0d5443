/*
 * Shows the engine-unlock panel: two StatedButtons, one online and one offline, plus an info
 * container with tooltip text, all driven by UnlockEngineState pushed from the injected presenter
 * through updateState. The presenter is attached in onStart and detached in onStop, so states only
 * arrive while the host is started. Both buttons send the same presenter.unlockEngine() call.
 */
package com.prironia.trip.safety.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import javax.inject.Inject

import sysalio.velbetia.sdk.presentation.LifecycleDispatcher
import sysalio.velbetia.sdk.presentation.LifecycleListener2
import sysalio.velbetia.sdk.presentation.StateReceiver
import sysalio.velbetia.sdk.databinding.UnlockEngineViewBinding
import sysalio.velbetia.sdk.unlockengine.UnlockEnginePresenter
import sysalio.velbetia.sdk.unlockengine.UnlockEngineState
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.context.layoutInflater
import sysalio.velbetia.sdk.view.onClick

import com.prironia.R
import com.prironia.view.StatedButton

class UnlockEngineView : FrameLayout, StateReceiver<UnlockEngineState>, LifecycleListener2 {

    @Inject
    lateinit var presenter: UnlockEnginePresenter
    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    /**
     * Property initializers run before the secondary constructor body, so the binding and its
     * buttons already exist when the constructor wires their clicks.
     */
    private val viewBinding: UnlockEngineViewBinding =
        UnlockEngineViewBinding.inflate(context.layoutInflater, this, true)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // In edit mode injection and registration are skipped, so the lateinit fields stay unset
        // and reading them would throw UninitializedPropertyAccessException.
        if (!isInEditMode) {
            Injector.component(this).inject(this)
            // Registration must follow injection because lifecycleDispatcher is itself an injected
            // field.
            lifecycleDispatcher.register(this)
        }

        // Consumes clicks so they don't pass through to views below
        setOnClickListener { }
        // Both buttons call the same presenter method, so the view never tells the presenter which
        // mode was tapped.
        unlockEngine(viewBinding.unlockEngineOnlineButton)
        unlockEngine(viewBinding.unlockEngineOfflineButton)
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun updateState(state: UnlockEngineState) {
        with(viewBinding) {
            // Hidden is the only state that sets the panel to GONE; every other branch makes it
            // visible again.
            when (state) {
                is UnlockEngineState.Active.Blocked -> showBlocked()
                is UnlockEngineState.Active.Online -> showUnlockInfo(
                    R.string.close_doors_and_unlock_tooltip_online,
                    true,
                    unlockEngineOnlineButton
                )
                is UnlockEngineState.Active.Offline -> showUnlockInfo(
                    R.string.close_doors_and_unlock_tooltip_offline,
                    false,
                    unlockEngineOfflineButton
                )
                is UnlockEngineState.Active.Loading -> showLoading()
                is UnlockEngineState.Hidden -> visibility = View.GONE
            }
        }
    }

    private fun showLoading() {
        with(viewBinding) {
            // The buttons stay enabled but not clickable, so taps are ignored during loading
            // without using the disabled state.
            unlockEngineOnlineButton.isClickable = false
            unlockEngineOnlineButton.isEnabled = true
            unlockEngineOnlineButton.setLoadingAndClearSuccess()

            unlockEngineOfflineButton.isClickable = false
            unlockEngineOfflineButton.isEnabled = true
            unlockEngineOfflineButton.setLoadingAndClearSuccess()

            visibility = View.VISIBLE
        }
    }

    private fun showBlocked() {
        with(viewBinding) {
            // Disabled views do not deliver clicks, so the clickable flags left over from earlier
            // states have no effect here.
            unlockEngineOnlineButton.isEnabled = false
            unlockEngineOfflineButton.isEnabled = false
            unlockEngineOnlineButton.setIdle()
            unlockEngineOfflineButton.setIdle()

            visibility = View.VISIBLE
        }
    }

    private fun showUnlockInfo(
        @StringRes textRes: Int,
        isOnline: Boolean,
        button: StatedButton
    ) {
        // Online shows only the online button and Offline shows only the offline one, so exactly
        // one button is visible.
        disableEnableUnlockEngineButton(isOnline)

        with(viewBinding) {
            unlockEngineInfoContainer.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (isOnline) R.color.c2g_brown else R.color.c2g_ebony
                )
            )
            unlockEngineInfoText.setText(textRes)

            with(button) {
                isEnabled = true
                isClickable = true
                // The qualified this sets the visibility of the whole panel, not of the button.
                this@UnlockEngineView.visibility = View.VISIBLE
                setIdle()
            }
        }
    }

    private fun unlockEngine(button: StatedButton) {
        button.onClick {
            presenter.unlockEngine()
        }
    }

    /**
     * Handles engine unlocking button visibility
     */
    private fun disableEnableUnlockEngineButton(
        isOnline: Boolean
    ) {
        viewBinding.run {
            unlockEngineOnlineButton.visibility = if (isOnline) View.VISIBLE else View.GONE
            unlockEngineOfflineButton.visibility = if (isOnline) View.GONE else View.VISIBLE
        }
    }
}
