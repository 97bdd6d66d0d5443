/*
 * Builds an OrderAction with an empty HornAction. The empty message still has to be set, since it
 * is what marks the order as a horn request.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.HornActionOuterClass.HornAction;
import de.sysalio.odm.techonlysdk.components.actions.HonkHornAction;

public class HonkHornMapper implements ActionMapper<HonkHornAction> {

  @Override
  public OrderAction toOrderAction(HonkHornAction action) {
    return OrderAction.newBuilder()
        .setHornAction(HornAction.newBuilder()
            .build())
        .build();
  }
}
