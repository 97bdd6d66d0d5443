/*
 * Renders a bottom sheet that shows one of two views, an alert row or the show-all-cars button,
 * chosen by the BottomSheetState passed to updateBottomSheet. Each state branch makes its own view
 * visible and hides the other before filling it in, so callers can switch states in any order.
 * Alert data sets the icon from AlertType, the texts and an optional tap action. Button states
 * switch the button between loading, idle and failure looks and attach the matching callback.
 */
package com.prironia.map.panel.ui.altaVan.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.context.layoutInflater
import sysalio.velbetia.sdk.databinding.RentalStationBottomSheetBinding
import sysalio.velbetia.sdk.altavan.BottomSheetState
import sysalio.velbetia.sdk.view.setDebouncedClickListener

class RentalStationBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout becomes this FrameLayout's child at
     * construction.
     */
    private val viewBinding: RentalStationBottomSheetBinding =
        RentalStationBottomSheetBinding.inflate(context.layoutInflater, this, true)

    fun updateBottomSheet(type: BottomSheetState) {
        when (type) {
            is BottomSheetState.Alert -> showAlert(type)
            is BottomSheetState.Button -> showButton(type)
        }
    }

    private fun hideBottomSheet() {
        viewBinding.showAllCarsButton.isVisible = false
        viewBinding.errorMessageContainer.isVisible = false
    }

    private fun showAlert(alert: BottomSheetState.Alert): Unit = with(viewBinding) {
        showAllCarsButton.isVisible = false
        errorMessageContainer.isVisible = true
        alertIcon.setImageResource(alert.alertType.alertIcon)
        alertTitle.text = alert.title
        alertDescription.text = alert.description
        setBottomSheetAlerting(alert.onAlertClick)
    }

    private fun setBottomSheetAlerting(
        onAlertClick: (() -> Unit)? = null
    ): Unit = with(viewBinding) {
        // With a callback, the arrow hint and the container click both appear. With null, both are
        // hidden and the container stops taking clicks, but no listener is removed here.
        if (onAlertClick != null) {
            arrowRightButton.isVisible = true
            errorMessageContainer.isClickable = true
            errorMessageContainer.setDebouncedClickListener {
                onAlertClick()
            }
        } else {
            arrowRightButton.isVisible = false
            errorMessageContainer.isClickable = false
        }
    }

    private fun showButton(button: BottomSheetState.Button): Unit = with(viewBinding.showAllCarsButton) {
        viewBinding.showAllCarsButton.isVisible = true
        viewBinding.errorMessageContainer.isVisible = false
        // Set before the branch: Loading leaves the button non-clickable, while Idle and Failure
        // enable it and then install their own callbacks.
        isClickable = button !is BottomSheetState.Button.Loading
        when (button) {
            BottomSheetState.Button.Loading -> showLoadingState()
            is BottomSheetState.Button.Idle -> showIdleButtonState(button)
            is BottomSheetState.Button.Failure -> showErrorState(button)
        }
    }

    private fun showErrorState(failure: BottomSheetState.Button.Failure): Unit = with(viewBinding.showAllCarsButton) {
        setFailure()
        setTextFailure(failure.message)
        setDebouncedClickListener {
            failure.onRetry()
        }
    }

    private fun showIdleButtonState(idle: BottomSheetState.Button.Idle): Unit = with(viewBinding.showAllCarsButton) {
        setIdle()
        setText(idle.text)
        setDebouncedClickListener {
            idle.onClick()
        }
    }

    private fun showLoadingState() {
        viewBinding.showAllCarsButton.setLoading()
    }
}
