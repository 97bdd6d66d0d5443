/*
 * Fills a card for the rented vehicle with its name, number plate, image and a support text that
 * runs the caller's action when tapped.
 */
package trip.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import databinding.VehicleInfoBinding
import android.view.LayoutInflater
import vehicle.loadImage
import view.setThrottledOnClickListener

internal class VehicleInfoView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding: VehicleInfoBinding = VehicleInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupRentedVehicleView(
        vehicleName: String?,
        numberPlate: String?,
        vehicleImageUrl: String?,
        supportText: String,
        clickAction: () -> Unit,
    ) {
        // A null name keeps the current text, while a null plate clears the plate text.
        vehicleName?.let { viewBinding.vehicleName.text = it }
        viewBinding.numberPlate.text = numberPlate
        viewBinding.carImage.loadImage(vehicleImageUrl, context)
        viewBinding.actionText.text = supportText
        // Tapping the support text invokes clickAction through setThrottledOnClickListener.
        viewBinding.actionText.setThrottledOnClickListener { clickAction() }
    }
}
