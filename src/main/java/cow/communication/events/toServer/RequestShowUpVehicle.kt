/*
 * Authorized request to show up a vehicle by its VIN, optionally at a location.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep

@Keep
data class RequestShowUpVehicle(override val mqttClientId: String,
                                override val jwt: String,
                                private val locationId: Long?,
                                private val vin: String) : OutgoingAuthorized {
    override val eventType: OutgoingEventType = OutgoingEventType.SHOW_UP_VEHICLE
}
