package vehicle.action.result

import de.sysalio.odm.techonlysdk.internal.command.result.OrderRejectedResultType

/**
 * What the tracker made of an order rejected event, with the orders it rejected when the event
 * named none.
 */
class ActionTrackingResult private constructor(val resultType: OrderRejectedResultType, val orders: List<String>) {
    companion object {
        @JvmStatic
        fun fromActionIds(orderIds: List<String>) =
            ActionTrackingResult(OrderRejectedResultType.RESULT_WITHOUT_ID, orderIds)

        @JvmStatic
        fun ofResultType(resultType: OrderRejectedResultType) = ActionTrackingResult(resultType, emptyList())
    }
}
