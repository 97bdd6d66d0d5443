/*
 * Builds an OrderAction with a PhysicalKeyAction of type DETECT_ALL. Unlike the enable and disable
 * key mappers, it sets no key index and reads nothing from the incoming action.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.PhysicalKeyActionOuterClass.PhysicalKeyAction;
import de.sysalio.odm.proto.actions.PhysicalKeyActionOuterClass.PhysicalKeyAction.ActionType;
import de.sysalio.odm.techonlysdk.components.actions.DetectKeysAction;

class DetectKeysMapper implements ActionMapper<DetectKeysAction> {

  @Override
  public OrderAction toOrderAction(DetectKeysAction action) {
    return OrderAction.newBuilder()
        .setPhysicalKeyAction(PhysicalKeyAction.newBuilder()
            .setActionType(ActionType.DETECT_ALL)
            .build())
        .build();
  }
}
