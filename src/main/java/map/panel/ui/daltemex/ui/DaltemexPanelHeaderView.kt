/*
 * Fills the daltemex panel header from a HeaderItem.Header. It sets the title and the count line
 * itself. It then gives the name, distance and country to LocationInfoView, and the in-car
 * navigation flag to NavigationInfoView. updateAlphaForOffset passes a panel offset straight
 * through to the hand view.
 */
package map.panel.ui.daltemex.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.PanelLocationBinding
import feature.map.panel.R
import extensions.layoutInflater as themedInflater

@SuppressLint("ViewConstructor")
class DaltemexPanelHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout before the init block runs.
     */
    private val viewBinding: PanelLocationBinding = PanelLocationBinding.inflate(context.themedInflater, this, true)

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setDaltemex(header: DalteMexPanelRow.HeaderItem.Header) {
        // A header with no daltemex returns early and leaves every child view showing whatever it
        // last held.
        val daltemex = header.daltemex ?: return
        val title = if (daltemex.chargingPole) {
            R.string.daltemex_charging_title
        } else {
            R.string.daltemex_title
        }
        // With a capacity, both numbers go into the format string, capacity first: totalCapacity
        // 12 and vehiclesCount 5 become the arguments "12" and "5". Without a capacity, only "5"
        // is passed to the shorter string.
        val description = if (daltemex.totalCapacity == null) {
            String.format(context.getString(R.string.daltemex_vehicles_count), daltemex.vehiclesCount.toString())
        } else {
            String.format(
                context.getString(R.string.daltemex_capacity_vehicles_count),
                daltemex.totalCapacity.toString(),
                daltemex.vehiclesCount.toString(),
            )
        }
        viewBinding.titleText.text = context.getString(title)
        // The same title resource goes to both the plain title text and the primary line of the
        // master-detail text.
        viewBinding.masterDetailText.setPrimaryText(context.getString(title))
        viewBinding.masterDetailText.setSecondaryText(description)

        viewBinding.locationInfoView.setLocationName(
            daltemex = daltemex,
            distanceFromUser = header.userLocation,
            country = header.currentCountry
        )
        viewBinding.navigationInfoView.setState(
            daltemex = daltemex,
            shouldShowInCarNavigation = header.shouldShowInCarNavigation
        )
    }

    fun updateAlphaForOffset(offset: Float) {
        viewBinding.handView.updateAlphaForOffset(offset)
    }
}
