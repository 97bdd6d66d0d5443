package vehicle.event

import com.google.protobuf.ByteString
import de.sysalio.odm.proto.ActionResultOuterClass.ActionResult
import de.sysalio.odm.proto.events.OrderRejectedEventOuterClass.OrderRejectedEvent.OrderResult

/**
 * The vehicle's answer to a whole order: no order result when it took the order, with the results
 * of its actions.
 */
class OrderRejectedEventWrapper(
    actionId: ByteString?,
    timestamp: Long?,
    val orderResult: OrderResult?,
    val actionResults: List<ActionResult>,
) : ActionIdentifiedEvent(actionId, timestamp)
