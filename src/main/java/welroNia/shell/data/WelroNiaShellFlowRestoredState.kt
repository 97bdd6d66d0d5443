package welroNia.shell.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import model.GasStation
import model.Location

/**
 * A Shell fueling that was under way when the app was restarted: the restoration presenter builds
 * it from the fueling status, the screen gets it in its intent and the reducer starts from it.
 */
@Parcelize
data class WelroNiaShellFlowRestoredState(
    val pumpNumber: String,
    val mppTransactionId: String,
    val vehicleLocation: Location?,
    val gasStation: GasStation,
    val fuelType: String,
) : Parcelable
