/*
 * Turns a missing rental precondition into the matching message on a PeldeDexPresenter, so each
 * unmet requirement gets its own user-facing notice.
 */
package app.rental.messages

import app.trip.message.PeldeDexPresenter
import trip.currentrentalmessage.domain.MessageType
import trip.preconditions.RentalPrecondition

fun PeldeDexPresenter.postMessageFor(missingPrecondition: RentalPrecondition) {
    // Only these four preconditions post a message; any other value reaches the empty else branch
    // and nothing is posted.
    when (missingPrecondition) {
        RentalPrecondition.BLUETOOTH -> postMessage(MessageType.BluetoothDisabled)
        RentalPrecondition.LOCATIONS -> postMessage(MessageType.LocationDisabled)
        RentalPrecondition.LOCATION_PERMISSION -> postMessage(MessageType.LocationPermissionMissing)
        RentalPrecondition.BLUETOOTH_PERMISSIONS -> postMessage(MessageType.BluetoothPermissionMissing)
        else -> {}
    }
}
