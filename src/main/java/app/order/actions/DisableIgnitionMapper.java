/*
 * Builds an OrderAction with an IgnitionAction of type DISABLE. The incoming action carries
 * nothing that is read, so every call yields an equal message.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.IgnitionActionOuterClass.IgnitionAction;
import de.sysalio.odm.proto.actions.IgnitionActionOuterClass.IgnitionAction.ActionType;
import de.sysalio.odm.techonlysdk.components.actions.DisableIgnitionAction;

class DisableIgnitionMapper implements ActionMapper<DisableIgnitionAction> {

  @Override
  public OrderAction toOrderAction(DisableIgnitionAction action) {
    return OrderAction.newBuilder()
        .setIgnitionAction(IgnitionAction.newBuilder()
            .setActionType(ActionType.DISABLE)
            .build())
        .build();
  }
}
