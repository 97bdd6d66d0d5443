/*
 * Builds an OrderAction with a NavigationAction of type STOP and no Poi, mirroring
 * StartNavigationMapper. The incoming action is not read.
 */
package app.order.actions;

import static de.sysalio.odm.proto.actions.NavigationActionOuterClass.NavigationAction.ActionType.STOP;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.NavigationActionOuterClass.NavigationAction;
import de.sysalio.odm.techonlysdk.components.actions.StopNavigationAction;

public class StopNavigationMapper implements ActionMapper<StopNavigationAction> {

  @Override
  public OrderAction toOrderAction(StopNavigationAction action) {
    return OrderAction.newBuilder()
        .setNavigationAction(NavigationAction.newBuilder()
            .setActionType(STOP)
            .build())
        .build();
  }
}
