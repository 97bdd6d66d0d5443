/*
 * Builds an OrderAction whose CcmAction holds the text lines and the gong flag from the SDK
 * action. addAllText appends the lines in the order the list gives them.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.CcmActionOuterClass.CcmAction;
import de.sysalio.odm.techonlysdk.components.actions.ShowCcmAction;

public class ShowCcmMapper implements ActionMapper<ShowCcmAction> {

  @Override
  public OrderAction toOrderAction(ShowCcmAction action) {
    return OrderAction.newBuilder()
        .setCcmAction(CcmAction.newBuilder()
            .addAllText(action.getLines())
            .setGong(action.isGong())
            .build())
        .build();
  }
}
