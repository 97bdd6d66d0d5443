/*
 * Hosts an inflated package selector and forwards an offers callback into it.
 */
package map.panel.ui.vehicle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ui.binding2.PackageSelectorBinding
import model.Vehicle
import android.view.LayoutInflater

class VehiclePanelHeaderInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var openOffers: ((Vehicle) -> Unit)? = null
        set(value) {
            // Each assignment, including null, is passed on to the package selector; the setter
            // runs only after construction, when viewBinding already exists.
            field = value
            viewBinding.packageSelector.setOpenOffers(openOffers)
        }

    val viewBinding = PackageSelectorBinding.inflate(LayoutInflater.from(context), this, true)
}
