/*
 * Builds an OrderAction with an ExteriorLightsAction of type FLASH_LIGHTS. The incoming action is
 * not read, so no duration or count is passed on.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.ExteriorLightsActionOuterClass.ExteriorLightsAction;
import de.sysalio.odm.proto.actions.ExteriorLightsActionOuterClass.ExteriorLightsAction.ActionType;
import de.sysalio.odm.techonlysdk.components.actions.FlashLightsAction;

class FlashLightsMapper implements ActionMapper<FlashLightsAction> {

  @Override
  public OrderAction toOrderAction(FlashLightsAction action) {
    return OrderAction.newBuilder()
        .setExteriorLightsAction(ExteriorLightsAction.newBuilder()
            .setActionType(ActionType.FLASH_LIGHTS)
            .build())
        .build();
  }
}
