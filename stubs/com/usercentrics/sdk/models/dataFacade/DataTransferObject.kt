// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the consent decision that is saved, with
// when it was made.
package com.usercentrics.sdk.models.dataFacade

import kotlinx.serialization.Serializable

@Serializable
internal data class DataTransferObject(val controllerId: String, val timestamp: Long)
