/*
 * Shows a blink bubble with fixed text and a countdown ring in its left slot, driven by a
 * presenter through the MvpView contract. After injection the bubble registers with the lifecycle
 * dispatcher, so onStart attaches it to the presenter and onStop detaches it. Between those calls
 * the presenter pushes BlinkState values to updateState and one-off BlinkAction values to
 * executeAction. States toggle the bubble's visibility, advance the ring or log errors, and the
 * limit action disables the bubble and opens a dialog.
 */
package com.prironia.map.panel.ui.vehicle.reserved.bubbles

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import sysalio.velbetia.sdk.blink.BlinkiPresenter
import sysalio.velbetia.sdk.blinkstate.BlinkAction
import sysalio.velbetia.sdk.blinkstate.BlinkState
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.interactor.FocusChangeInteractor
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.mvp.MvpView
import sysalio.velbetia.sdk.view.activity
import com.prironia.R
import com.prironia.utils.LogScope
import javax.inject.Inject

class BlinkiBlinkiBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVehiclePanelBubbleView(context, attrs, defStyleAttr), LifecycleListener2, MvpView<BlinkState, BlinkAction> {

    @Inject
    lateinit var focusChangeInteractor: FocusChangeInteractor

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var presenter: BlinkiPresenter

    /**
     * Created during property initialization, after the base constructor has finished, and placed
     * into the left slot by the init block below.
     */
    private val leftView = BlinkiRoundedCountDown(context)

    /**
     * Holds the last shown limit dialog, so a second limit action is ignored while that dialog is
     * open.
     */
    private var dialog: Dialog? = null

    private fun setBlinkProgress(progress: Int) {
        // Values up to 100 go to the ring; any higher value re-enables the bubble instead. For
        // example, 101 leaves the ring at its last value and makes the bubble clickable.
        if (progress <= 100) {
            leftView.setProgress(progress)
        } else {
            setButtonEnabled(true)
        }
    }

    private fun showBlinkButton() {
        setButtonEnabled(true)
        visibility = View.VISIBLE
        // Each ShowButton state sets the listener again, replacing the previous one, so a click
        // reaches the presenter once.
        setOnClickListener {
            presenter.onBlinkClicked()
        }
    }

    private fun hideBlinkButton() {
        visibility = View.GONE
    }

    private fun showBlinkLimitReached() {
        if (dialog?.isShowing == true) {
            return
        }
        // The bubble stays disabled after the dialog; only a later ShowButton state or a progress
        // value above 100 enables it again.
        setButtonEnabled(false)
        dialog = showBlinkLimitedDialog(activity)
    }

    private fun logBlinkError(error: Throwable?) {
        error?.let {
            Logger.error(LogScope.COW, "Blinky-blinky failed", it)
        }
    }

    override fun onStart() {
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
    }

    override fun executeAction(action: BlinkAction) {
        when (action) {
            BlinkAction.ShowBlinkLimitReached -> {
                showBlinkLimitReached()
            }
        }
    }

    override fun updateState(state: BlinkState) {
        when (state) {
            is BlinkState.Error -> logBlinkError(state.data)
            BlinkState.ShowButton -> showBlinkButton()
            BlinkState.HideButton -> hideBlinkButton()
            is BlinkState.Progress -> setBlinkProgress(state.data)
        }
    }

    init {
        // In the layout editor, injection and lifecycle registration are skipped, so the lateinit
        // fields stay unset and the presenter callbacks never run.
        if (!isInEditMode) {
            Injector.inject(this).into(this)
            lifecycleDispatcher.register(this)
        }
        // Only the main and bottom lines are given, so the base text logic hides the secondary
        // line.
        setText(context.getString(R.string.blinki_blinki_title), bottomText = context.getString(R.string.blinki_blinki_subtitle))
        addLeftView(leftView)
    }
}
