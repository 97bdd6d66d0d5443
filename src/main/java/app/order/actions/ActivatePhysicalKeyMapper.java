/*
 * Turns an SDK request to activate one physical key into an OrderAction holding a
 * PhysicalKeyAction of type ENABLE with that key's index; DeactivatePhysicalKeyMapper builds the
 * same shape with DISABLE.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.PhysicalKeyActionOuterClass.PhysicalKeyAction;
import de.sysalio.odm.proto.actions.PhysicalKeyActionOuterClass.PhysicalKeyAction.ActionType;
import de.sysalio.odm.techonlysdk.components.actions.ActivatePhysicalKeyAction;

class ActivatePhysicalKeyMapper implements ActionMapper<ActivatePhysicalKeyAction> {

  @Override
  public OrderAction toOrderAction(ActivatePhysicalKeyAction action) {
    return OrderAction.newBuilder()
        .setPhysicalKeyAction(PhysicalKeyAction.newBuilder()
            .setActionType(ActionType.ENABLE)
            .setKeyIndex(action.getIndex().intValue())
            .build())
        .build();
  }
}
