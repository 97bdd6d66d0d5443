/*
 * Renders the rental station panel in one of three modes: an alert row, a loading button, or
 * nothing at all. updateBottomSheet chooses the mode from the BottomSheetState subtype. Each
 * branch sets the visibility of both the alert layout and the button, so the mode it does not pick
 * is hidden. Click handlers are throttled and set again on each update.
 */
package map.panel.ui.altaVan.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.StationPanelBinding
import extensions.layoutInflater
import map.panel.ui.altaVan.ui.BottomSheetState.ActionState
import map.panel.ui.altaVan.ui.BottomSheetState.ActionState.Error
import map.panel.ui.altaVan.ui.BottomSheetState.ActionState.Idle
import map.panel.ui.altaVan.ui.BottomSheetState.ActionState.LoadingState
import map.panel.ui.altaVan.ui.BottomSheetState.Alert
import map.panel.ui.altaVan.ui.BottomSheetState.DismissedState
import view.setThrottledOnClickListener

class RentalStationBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewBinding: StationPanelBinding = StationPanelBinding.inflate(context.layoutInflater, this, true)

    private fun hideBottomSheet() {
        viewBinding.loadingButton.isVisible = false
        viewBinding.layout.isVisible = false
    }

    /**
     * With a handler, the alert row becomes tappable and shows its indicator image. With null, the
     * image is hidden and the row is made unclickable.
     */
    private fun setBottomSheetAlerting(onAlertClick: (() -> Unit)? = null) = with(viewBinding) {
        if (onAlertClick != null) {
            image.isVisible = true
            layout.isClickable = true
            layout.setThrottledOnClickListener { onAlertClick() }
        } else {
            image.isVisible = false
            layout.isClickable = false
        }
    }

    private fun showAlert(type: Alert) = with(viewBinding) {
        loadingButton.isVisible = false
        layout.isVisible = true
        secondImage.setImageResource(type.icon.alertIcon)
        titleText.setText(type.mainText)
        subtitleText.setText(type.subText)
        setBottomSheetAlerting(onAlertClick = type.onAlertClick)
    }

    private fun showButton(type: ActionState) = with(viewBinding) {
        layout.isVisible = false
        loadingButton.isVisible = true
        // The button is unclickable only while loading, so taps are ignored while an action is
        // pending. Idle and Error leave it clickable.
        loadingButton.isClickable = type !is LoadingState
        when (type) {
            LoadingState -> showLoadingState()
            is Idle -> showIdleButtonState(type)
            is Error -> showErrorState(type)
        }
    }

    /**
     * Switches the button to its failure look and sends taps to the Error state's retry callback.
     */
    private fun showErrorState(type: Error) = with(viewBinding.loadingButton) {
        setFailure()
        setTextFailure(type.errorText)
        setThrottledOnClickListener { type.onErrorButtonClick() }
    }

    private fun showIdleButtonState(type: Idle) = with(viewBinding.loadingButton) {
        setIdle()
        setText(type.text)
        setThrottledOnClickListener { type.onButtonClick() }
    }

    private fun showLoadingState() {
        viewBinding.loadingButton.setLoading()
    }

    /**
     * Each call fully replaces the previous presentation, so callers only need to push the latest
     * state.
     */
    fun updateBottomSheet(type: BottomSheetState) {
        when (type) {
            is Alert -> showAlert(type)
            is ActionState -> showButton(type)
            is DismissedState -> hideBottomSheet()
        }
    }
}
