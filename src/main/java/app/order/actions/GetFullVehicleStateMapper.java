/*
 * Builds an OrderAction that asks for the vehicle status through an empty GetVehicleStatusAction.
 * Setting the empty message is still needed, because it marks which action the order carries.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.GetVehicleStatusActionOuterClass.GetVehicleStatusAction;
import de.sysalio.odm.techonlysdk.components.actions.GetFullVehicleStateAction;

class GetFullVehicleStateMapper implements ActionMapper<GetFullVehicleStateAction> {

  @Override
  public OrderAction toOrderAction(GetFullVehicleStateAction action) {
    return OrderAction.newBuilder()
        .setGetVehicleStatusAction(GetVehicleStatusAction.newBuilder()
            .build())
        .build();
  }
}
