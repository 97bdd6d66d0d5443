/*
 * Fills an inflated layout with the manufacturer, model, vehicle image and a support action text,
 * and wires the action text to a throttled click listener that runs the given action.
 */
package com.prironia.trip.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import sysalio.velbetia.sdk.databinding.ViewVehicleInfoBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.image.loadVehicleImage
import sysalio.velbetia.sdk.view.setThrottleOnClickListener

internal class VehicleInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewVehicleInfoBinding.inflate(context.layoutInflater, this, true)

    fun setupRentedVehicleView(
        manufacturer: String?,
        model: String?,
        vehicleImageUrl: String?,
        supportText: String,
        clickAction: () -> Unit
    ) {
        // A null manufacturer leaves the text the view already shows, whereas a null model clears
        // the model text.
        if (manufacturer != null) {
            viewBinding.manufacturerText.text = manufacturer
        }
        viewBinding.modelText.text = model
        viewBinding.carImage.loadVehicleImage(vehicleImageUrl, context)
        viewBinding.actionText.text = supportText
        viewBinding.actionText.setThrottleOnClickListener {
            clickAction()
        }
    }
}
