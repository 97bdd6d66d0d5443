/*
 * Shows a drop-down popup of three filter choices (fuel, distance and number plate) and reports
 * the chosen one to a caller-supplied listener. setupFilters must run before the choices do
 * anything, because it both stores the listener and wires the click handlers. The fuel and number
 * plate choices go straight through applyFilter, which moves the highlight, notifies the listener
 * and dismisses the popup. The distance choice first asks GpsController to enable location and
 * applies its filter only from that callback.
 */
package map.panel.ui.daltemex.customViews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.binding.PanelIncentiveBinding
import app.location.source.GpsController
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import feature.map.panel.R
import extensions.layoutInflater
import rental.offline.factories.DalteMexFilterType
import view.setThrottledOnClickListener

/**
 * Built through PopupCustomViewFactory: the caller passes the context and Dagger supplies the
 * GpsController.
 */
class DalteMexPopupWindowCustomView @AssistedInject constructor(
    @Assisted context: Context,
    private val userLocationAccess: GpsController
) : PopupWindow(context) {

    private val appContext = context
    /**
     * Inflated with no parent, so the popup's own WRAP_CONTENT width and height decide its size.
     */
    private val binding = PanelIncentiveBinding.inflate(context.layoutInflater, null, false)
    private var typeSelectedListener: ((DalteMexFilterType) -> Unit)? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true
        elevation =
            context.resources.getDimensionPixelSize(R.dimen.popup_elevation).toFloat()
    }

    /**
     * Also called by the search header when search is closed, so no filter stays highlighted.
     */
    fun clearBackgrounds() {
        binding.firstText.background = null
        binding.secondText.background = null
        binding.thirdText.background = null
    }

    // The distance filter is applied from the location access callback.
    private fun requestPermission() {
        userLocationAccess.enable {
            applyFilter(binding.secondText, DalteMexFilterType.Distance)
        }
    }

    /**
     * Clears the other choices first, so at most one of the three is highlighted at a time.
     */
    private fun applyFilter(filterTextView: TextView, selectedType: DalteMexFilterType) {
        clearBackgrounds()
        filterTextView.setBackgroundResource(R.drawable.bg_filter_selected)
        typeSelectedListener?.invoke(selectedType)
        dismiss()
    }

    fun setupFilters(isTheSamePanel: Boolean, onTypeSelected: (DalteMexFilterType) -> Unit) {
        // On the same panel the previous highlight is kept; on a different panel it is wiped.
        if (!isTheSamePanel) clearBackgrounds()
        typeSelectedListener = onTypeSelected
        setFilterAndClearSelection(binding.firstText, DalteMexFilterType.Fuel)
        setFilterAndClearSelection(binding.thirdText, DalteMexFilterType.NumberPlate)
        // This choice dismisses the popup at once, so its highlight and listener call happen
        // later, and only if the location callback runs.
        binding.secondText.run {
            setThrottledOnClickListener {
                requestPermission()
                dismiss()
            }
        }
    }

    private fun setFilterAndClearSelection(filterTextView: TextView, selectedType: DalteMexFilterType) {
        filterTextView.setThrottledOnClickListener { applyFilter(filterTextView, selectedType) }
    }

    /**
     * Anchors the popup below the given view.
     */
    fun showAt(viewToShowPopup: View) = showAsDropDown(viewToShowPopup)

    @AssistedFactory
    interface PopupCustomViewFactory {
        fun create(context: Context): DalteMexPopupWindowCustomView
    }
}
