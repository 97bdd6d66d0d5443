package vehicle.event

import com.google.protobuf.ByteString
import de.sysalio.odm.proto.ActionResultOuterClass.ActionResult

/**
 * The vehicle finished one action of an order.
 */
class ActionCompletedEvent(actionId: ByteString, timestamp: Long?, val result: ActionResult?) :
    ActionIdentifiedEvent(actionId, timestamp)
