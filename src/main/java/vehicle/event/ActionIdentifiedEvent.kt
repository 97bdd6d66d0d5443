package vehicle.event

import com.google.protobuf.ByteString

/**
 * A vehicle event about one order, found by the order's ID. The vehicle's own timestamp stays the
 * secondary one; the timestamp is moved to the phone's clock once the time is synchronised.
 */
abstract class ActionIdentifiedEvent(val actionId: ByteString?, vehicleTimestamp: Long?) {
    var timestamp: Long? = vehicleTimestamp
    val primaryTimestamp: Long? get() = timestamp
    val secondaryTimestamp: Long? = vehicleTimestamp
    val eventId: ByteString? get() = actionId
}
