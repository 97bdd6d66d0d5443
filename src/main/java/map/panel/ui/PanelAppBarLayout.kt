/*
 * Vertical app bar for a map panel whose back arrow clears the map focus. Construction inflates
 * the bound layout, injects the focus interactor outside edit mode, wires the back button, then
 * styles the bar from the view's tag.
 */
package map.panel.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import databinding.PanelAppBarLayoutBinding
import extensions.layoutInflater
import feature.map.panel.R
import app.focus.FocusChangeInteractor
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import map.focus.NoFocus

/**
 * Toolbar panel layout containing panel toolbar.
 */
class PanelAppBarLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding = PanelAppBarLayoutBinding.inflate(context.layoutInflater, this)

    lateinit var focusChangeInteractor: FocusChangeInteractor

    init {
        orientation = VERTICAL
        // Skipped in the layout editor so previews render without the injector;
        // focusChangeInteractor then stays uninitialized.
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(this, PanelAppBarLayout::class.java, this, InjectableMarker::class.java)
        }
        viewBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp_states)
        viewBinding.toolbar.setNavigationOnClickListener {
            focusChangeInteractor.setFocus(NoFocus)
        }

        // The tag must already be set when init runs, as an android:tag from XML is. Tag "vehicle"
        // shows extraTop and uses the toolbar elevation; any other tag or null hides it.
        val vehiclePanel = tag == VEHICLE_PANEL_TAG
        viewBinding.extraTop.visibility = if (vehiclePanel) VISIBLE else GONE
        val elevation = context.resources.getDimension(
            if (vehiclePanel) R.dimen.map_panel_toolbar_elevation else R.dimen.map_panel_header_elevation_default
        )
        viewBinding.toolbar.elevation = elevation
        viewBinding.appBar.elevation = elevation
    }

    companion object {
        private const val VEHICLE_PANEL_TAG = "vehicle"
    }
}
