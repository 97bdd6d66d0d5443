package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent

/**
 * Server event carrying the acquired permission token, the actions to issue and the timeouts to apply.
 */
data class S2C_PermissionTokenAcquiredEvent(
        val bmwPermissionToken: String?,
        val actionsToIssue: List<ActionToExecute>?,
        val communicationChannel: CommunicationChannel,
        val processPermissionTimeout: Int? = null,
        val bleConnectionTimeout: Int? = null,
        val revokePermissionTimeout: Int? = null,
        val issueActionTimeout: Int? = null,
        val issueInRentalActionTimeout: Int? = null
) : ServerEvent()
