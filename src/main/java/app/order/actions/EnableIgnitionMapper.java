/*
 * Builds an OrderAction with an IgnitionAction of type ENABLE. No field of the incoming action is
 * read, so each call produces an equal message.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.IgnitionActionOuterClass.IgnitionAction;
import de.sysalio.odm.proto.actions.IgnitionActionOuterClass.IgnitionAction.ActionType;
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction;

class EnableIgnitionMapper implements ActionMapper<EnableIgnitionAction> {

  @Override
  public OrderAction toOrderAction(EnableIgnitionAction action) {
    return OrderAction.newBuilder()
        .setIgnitionAction(IgnitionAction.newBuilder()
            .setActionType(ActionType.ENABLE)
            .build())
        .build();
  }
}
