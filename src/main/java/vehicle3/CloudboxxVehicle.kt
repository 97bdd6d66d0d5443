package vehicle3

/**
 * An HW43 (Cloudboxx) vehicle as the Bluetooth SDK provisioning sees it: its box's vehicle code, its
 * location and its build series' Cloudboxx flags.
 */
data class CloudboxxVehicle(
    val canBeBlockedByKey: Boolean,
    val shouldRemapCentralLockingStatus: Boolean,
    val vehicleCode: String,
    val locationId: Long,
)
