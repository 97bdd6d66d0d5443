/*
 * Routes the update call and both stream methods to the receiver's vehicleListResponses object.
 * The class delegation to the receiver serves only response members not overridden here, because
 * explicit overrides take precedence over delegation.
 */
package cow.vehiclelist

import cow.communication.MessageReceiver
import cow.vehiclelist.incoming.VehicleListResponses
import cow.vehiclelist.incoming.VehicleListResponsesImpl

/**
 * Vehicle list service that forwards to the vehicle list responses of the message receiver.
 *
 * @constructor
 */
class VehicleListServiceImpl(
    messageReceiver: MessageReceiver
) : VehicleListService, VehicleListResponses by messageReceiver {

    /**
     * Read once at construction, so a later change of this property on the receiver is not seen.
     */
    private val vehicleListResponses: VehicleListResponsesImpl = messageReceiver.vehicleListResponses

    override fun updateVehicleList(addedVehicles: List<VehicleDto>, removedVehicles: List<String>) =
        vehicleListResponses.updateVehicleList(addedVehicles, removedVehicles)

    override fun vehicleListDeltaUpdates() = vehicleListResponses.vehicleListDeltaUpdates()
    override fun vehicleListUpdates() = vehicleListResponses.vehicleListUpdates()
}
