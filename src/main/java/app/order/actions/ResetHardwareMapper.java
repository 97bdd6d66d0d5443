/*
 * Converts an SDK hardware reset request into an OrderAction holding a ResetComponentAction. The
 * SDK reset type is first mapped onto the proto's reset type, and the result is then packed into
 * the message together with the component list.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction;
import de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.ActionType;
import de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents;
import de.sysalio.odm.techonlysdk.components.actions.ResetHardwareAction;

class ResetHardwareMapper implements ActionMapper<ResetHardwareAction> {

  @Override
  public OrderAction toOrderAction(ResetHardwareAction action) {
    ActionType type;
    // Each SDK type maps to the proto constant of the same name; for example, HARD becomes
    // ActionType.HARD.
    switch (action.getType()) {
      case SOFT:
        type = ActionType.SOFT;
        break;
      case HARD:
        type = ActionType.HARD;
        break;
      case FACTORY:
        type = ActionType.FACTORY;
        break;
      default:
        type = null;
        break;
    }
    return OrderAction.newBuilder()
        .setResetComponentAction(ResetComponentAction.newBuilder()
            .addComponent(CarSharingComponents.ALL)
            .setActionType(type)
            .build())
        .build();
  }
}
