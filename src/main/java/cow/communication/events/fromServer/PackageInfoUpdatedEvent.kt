package cow.communication.events.fromServer

import alvarix.vehicle.VehiclePackageInfoDto

/**
 *  The event is sent by the server to the driver device
 *  to notify him about the state of the registered package he ordered.
 *
 *  @property packageInfo The refreshed description of the existing package,
 *   which is currently attached to the driver.
 *  */
data class PackageInfoUpdatedEvent(
    val packageInfo: VehiclePackageInfoDto,
) : Incoming
