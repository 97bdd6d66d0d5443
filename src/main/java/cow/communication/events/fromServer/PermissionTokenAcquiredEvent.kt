package cow.communication.events.fromServer

/**
 * Event received when a permission token is successfully acquired. This event provides information
 * on the acquired permission, possible subsequent actions, and communication details with a
 * vehicle.
 *
 * @property bmwPermissionToken Token of acquired permission.
 * @property actionsToIssue List of possible subsequent actions the driver can issue.
 * @property communicationChannel Specifies the channel of communication with the vehicle.
 */
data class PermissionTokenAcquiredEvent(
    val bmwPermissionToken: String?,
    val actionsToIssue: List<ActionToExecute>?,
    val communicationChannel: CommunicationChannel,
    val processPermissionTimeout: Int? = null,
    val bleConnectionTimeout: Int? = null,
    val revokePermissionTimeout: Int? = null,
    val issueActionTimeout: Int? = null,
    val issueInRentalActionTimeout: Int? = null,
) : Incoming
