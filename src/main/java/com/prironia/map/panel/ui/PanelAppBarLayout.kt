/*
 * Builds the vertical app bar that sits on top of a panel. It inflates its binding, injects the
 * focus interactor and wires the close icon to clear focus. It then picks the extra top content
 * and the toolbar elevation from the view's tag.
 */
package com.prironia.map.panel.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import sysalio.velbetia.sdk.databinding.PanelAppBarLayoutBinding
import sysalio.velbetia.sdk.inflater.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.interactor.FocusChangeInteractor
import com.prironia.R
import com.prironia.map.focus.NoFocus
import javax.inject.Inject

class PanelAppBarLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  companion object {
    private const val VEHICLE_PANEL_TAG = "vehicle"
  }

  private val viewBinding: PanelAppBarLayoutBinding = PanelAppBarLayoutBinding.inflate(context.layoutInflater, this)

  @Inject
  lateinit var focusChangeInteractor: FocusChangeInteractor

  init {
    orientation = VERTICAL

    // Injection is skipped in the layout editor, so focusChangeInteractor stays uninitialized
    // there; only the click listener reads it.
    if (!isInEditMode) {
      Injector[this].inject(this)
    }

    viewBinding.toolbar.setNavigationIcon(R.drawable.ic_close)
    viewBinding.toolbar.setNavigationOnClickListener {
      focusChangeInteractor.setFocus(NoFocus)
    }

    // Only a tag equal to "vehicle" shows extraTop and uses the spotlight elevation. Any other or
    // missing tag hides it and uses the regular elevation. The toolbar and elevationView always
    // get the same value.
    val isVehicle = tag == VEHICLE_PANEL_TAG
    viewBinding.extraTop.visibility = if (isVehicle) View.VISIBLE else View.GONE
    val elevation = if (isVehicle) R.dimen.VehicleAppBarSpotlightElevation else R.dimen.VehicleAppBarElevation
    viewBinding.toolbar.elevation = context.resources.getDimension(elevation)
    viewBinding.elevationView.elevation = context.resources.getDimension(elevation)
  }
}
