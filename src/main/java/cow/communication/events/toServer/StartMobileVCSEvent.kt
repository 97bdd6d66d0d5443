package cow.communication.events.toServer

import androidx.annotation.Keep
import java.util.Date

/**
 * Fields stay unrenamed by shrinking; coordinates and finishedTime describe the vehicle when the
 * rental finished, with syveFenCriteria listing which end conditions applied.
 */
@Keep
data class StartMobileVCSEvent(
    override val mqttClientId: String,
    override val jwt: String,
    val vin: String,
    val vehicleLatitude: Double,
    val vehicleLongitude: Double,
    val finishedTime: Date,
    val syveFenCriteria: List<String>,
) : OutgoingAuthorized {
    override val eventType = OutgoingEventType.START_MOBILE_VCS
}
