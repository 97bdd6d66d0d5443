/*
 * Turns an SDK request to deactivate one physical key into an OrderAction holding a
 * PhysicalKeyAction of type DISABLE with that key's index; ActivatePhysicalKeyMapper mirrors it
 * with ENABLE.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.PhysicalKeyActionOuterClass.PhysicalKeyAction;
import de.sysalio.odm.proto.actions.PhysicalKeyActionOuterClass.PhysicalKeyAction.ActionType;
import de.sysalio.odm.techonlysdk.components.actions.DeactivatePhysicalKeyAction;

class DeactivatePhysicalKeyMapper implements ActionMapper<DeactivatePhysicalKeyAction> {

  @Override
  public OrderAction toOrderAction(DeactivatePhysicalKeyAction action) {
    return OrderAction.newBuilder()
        .setPhysicalKeyAction(PhysicalKeyAction.newBuilder()
            .setActionType(ActionType.DISABLE)
            .setKeyIndex(action.getIndex().intValue())
            .build())
        .build();
  }
}
